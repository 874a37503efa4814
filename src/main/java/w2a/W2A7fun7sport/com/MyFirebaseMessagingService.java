/*
 * Firebase Messaging service subclass with no overrides, so base behaviour applies.
 */
package w2a.W2A7fun7sport.com;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
}
