package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for FirebaseAnalytics (com.google.firebase:firebase-analytics): only the member the app
 * calls. No event is sent anywhere.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
