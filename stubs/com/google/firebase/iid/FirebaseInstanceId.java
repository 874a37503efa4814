package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance-ID service, a push service that can't be had here.
 * It hands out this install's token, made once, in a completed Task.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The token task. */
    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>(() -> token, null);
    }
}
