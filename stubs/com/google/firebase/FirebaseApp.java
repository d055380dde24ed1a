package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for FirebaseApp (com.google.firebase:firebase-common). The app ships no Firebase
 * project configuration, so, as with the real library in that case, the default app is never
 * initialized and getInstance throws.
 */
public final class FirebaseApp {
    public static FirebaseApp getInstance() {
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
    }

    public Context getApplicationContext() {
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
    }
}
