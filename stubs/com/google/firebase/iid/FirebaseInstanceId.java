// Stand-in for Firebase's FirebaseInstanceId (firebase-iid): answers with the stand-in messaging token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        // Answers at once with an already completed task.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        return Tasks.forResult(() -> token);
    }
}
