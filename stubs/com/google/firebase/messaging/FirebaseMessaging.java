package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging's entry point, a push service that can't be had here.
 * It only keeps the auto-init switch.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Switches auto-init on or off. */
    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }
}
