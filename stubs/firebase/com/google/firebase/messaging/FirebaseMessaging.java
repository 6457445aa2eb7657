/* Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, a cloud service with no host here):
   FirebaseMessaging, as MainActivity asks it for the push token. The token is a random id kept for the process. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /**
     * A new random token for each process, unlike FCM, whose token lasts across app restarts.
     */
    private final String token = UUID.randomUUID().toString().replace("-", "");

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
