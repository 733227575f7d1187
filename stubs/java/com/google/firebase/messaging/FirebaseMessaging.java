// Stand-in for push messaging: getToken hands a completed task with an id made once per install.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import utils.PreferenceHelper;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        SharedPreferences prefs = PreferenceHelper.prefs();
        String token = prefs.getString("push_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("push_token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
