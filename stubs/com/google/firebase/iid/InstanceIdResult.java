package com.google.firebase.iid;

/**
 * Stand-in for Firebase's instance-ID result, a push service that can't be had here.
 */
public interface InstanceIdResult {

    String getToken();
}
