/*
 * Gives each install a random id kept in the default shared preferences under "firebaseId", sets
 * it as the Crashlytics user id, and exposes FirebaseAnalytics through a lazy holder. initialize
 * may run on every start: only a run that finds no stored id generates and saves one, and later
 * runs read that id back.
 */
package app.analytics.firebase;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.preference.PreferenceManager;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FirebaseIdentity {
    public static final FirebaseIdentity INSTANCE = null;
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads build one instance
     * through the factory below.
     */
    public static final Lazy analytics = LazyKt.lazy(FirebaseAnalyticsFactory.INSTANCE);

    public static final void initialize(Application application) {
        Context applicationContext = application.getApplicationContext();
        // Reuses the stored random id or creates and stores a new one.
        String firebaseId = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("firebaseId", null);
        if (firebaseId == null) {
            firebaseId = UUID.randomUUID().toString();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("firebaseId", firebaseId);
            // apply writes asynchronously; the id in hand is used right away, so nothing waits on
            // the write.
            editor.apply();
        }
        // Hands the id to Firebase.
        FirebaseCrashlytics.getInstance().setUserId(firebaseId);
    }

    /* Lazily creates the Firebase Analytics instance. */
    public static final class FirebaseAnalyticsFactory extends Lambda<FirebaseAnalytics> implements Function0<FirebaseAnalytics> {
        public static final FirebaseAnalyticsFactory INSTANCE = new FirebaseAnalyticsFactory();

        @Override
        public FirebaseAnalytics invoke() {
            // Throws if the default FirebaseApp is not yet initialized, so analytics must not be
            // read before that.
            FirebaseApp app = FirebaseApp.getInstance();
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
            if (instance == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return instance;
        }

        public FirebaseAnalyticsFactory() {
            super(0);
        }
    }
}
