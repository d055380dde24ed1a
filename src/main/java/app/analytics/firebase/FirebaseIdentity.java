package app.analytics.firebase;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.d.d.FirebaseApp;
import e.d.d.h.d;
import e.d.d.h.e.k.c1;
import e.d.d.h.e.k.o;
import e.d.d.h.e.k.v;

import h.u.e_2;
import h.w.PreferenceManager;

import java.util.UUID;

import k.Lazy;
import k.n.a.Function0;
import k.n.b.Intrinsics;
import k.n.b.Lambda;

public final class FirebaseIdentity {
    public static final FirebaseIdentity INSTANCE = null;
    /**
     * Created only on first access, through FirebaseAnalyticsFactory.
     */
    public static final Lazy analytics = e_2.a.b(FirebaseAnalyticsFactory.INSTANCE);

    public static final void initialize(Application application) {
        Context applicationContext = application.getApplicationContext();
        // Reuses the stored random id or creates and stores a new one.
        String firebaseId = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("firebaseId", null);
        // The id is made once and stored under "firebaseId", so later launches reuse the same
        // value.
        if (firebaseId == null) {
            firebaseId = UUID.randomUUID().toString();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("firebaseId", firebaseId);
            // apply writes in the background. The local value is used right away, so the write
            // need not finish first.
            editor.apply();
        }
        // Hands the id to Firebase.
        v controller = d.a().a.g;
        // The id is set on e_4 before the task that receives e_4 is queued.
        controller.e_4.a(firebaseId);
        c1 userMetadata = controller.e_4;
        controller.f.b(new o(controller, userMetadata));
    }

    /* Lazily creates the Firebase Analytics instance. */
    public static final class FirebaseAnalyticsFactory extends Lambda implements Function0<FirebaseAnalytics> {
        public static final FirebaseAnalyticsFactory INSTANCE = new FirebaseAnalyticsFactory();

        @Override
        public FirebaseAnalytics a() {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner one keeps two threads from both creating it.
            if (e.d.d.f.b.a.a == null) {
                synchronized (e.d.d.f.b.a.b) {
                    if (e.d.d.f.b.a.a == null) {
                        FirebaseApp app = FirebaseApp.getInstance();
                        app.a();
                        e.d.d.f.b.a.a = FirebaseAnalytics.getInstance(app.a_4);
                    }
                }
            }
            FirebaseAnalytics instance = e.d.d.f.b.a.a;
            // Never returns null. A null field ends in an exception here.
            if (instance == null) {
                Intrinsics.i();
                throw null;
            }
            return instance;
        }

        public FirebaseAnalyticsFactory() {
            super(0);
        }
    }
}
