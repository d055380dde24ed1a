package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), whose served
 * versions need a newer Play services set than this app's and a Firebase project configuration.
 * Only the members the app calls; reports go to the log instead of a crash server.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "non-fatal: " + throwable, throwable);
    }

    public void setUserId(String identifier) {
        Log.i("FirebaseCrashlytics", "user id: " + identifier);
    }
}
