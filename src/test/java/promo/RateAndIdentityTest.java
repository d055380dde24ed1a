/*
 * The first test counts review requests by their log lines. It checks that the resume count kept
 * in the recommendation library's preferences brings a request at the eleventh resume and another
 * within the next ten, though the first request fails. The second test reads the firebaseId stored
 * at start and initializes identity again. It then opens Settings and taps Contact us to find the
 * same id in the mail body.
 */
package promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import app.analytics.firebase.FirebaseIdentity;
import com.quanoria.android.apps.gps.odometer.R;
import com.quanoria.android.apps.gps.odometer.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The rate prompt counted over resumes, and the firebaseId in the contact mail. */
@RunWith(RobolectricTestRunner.class)
public class RateAndIdentityTest {
    private static long reviewRequests() {
        // A request is seen only through its log line under the PlayCore tag, and each matching
        // line counts once.
        return ShadowLog.getLogsForTag("PlayCore").stream().filter(log -> log.msg.contains("requestInAppReview")).count();
    }

    @Test
    public void resumeAtCountTenRequestsReview() {
        // setup() runs through the first resume, so the count starts at 1 here.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int resumes = 1; resumes < 10; resumes++) {
            main.pause().resume();
        }
        // Runs the work posted by the resumes before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("recommendation-lib-android", 0);
        // Ten resumes give a count of 10 but no request: a resume checks the count it finds before
        // adding itself.
        assertEquals(10, prefs.getInt("rateDialog", 0));
        assertEquals(0, reviewRequests());
        main.pause().resume(); // finds the count at 10
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reviewRequests());
        // no Play Store here, so that review fails; the prompt still comes back at 20
        for (int resumes = 0; resumes < 10; resumes++) {
            // Resumes 12 to 21, the last of which should bring the second request.
            main.pause().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, reviewRequests());
    }

    @Test
    public void firebaseIdStoredOnceAndSentInContactMail() {
        Application app = RuntimeEnvironment.getApplication();
        String id = PreferenceManager.getDefaultSharedPreferences(app).getString("firebaseId", null);
        assertNotNull(id); // stored by App.onCreate
        FirebaseIdentity.initialize(app); // a later start keeps it
        assertEquals(id, PreferenceManager.getDefaultSharedPreferences(app).getString("firebaseId", null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the item on the binding's navigation view switches the nav host to the
        // settings screen.
        main.viewDataBinding.bottomNavigationView.setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The shown destination is the nav host's primary navigation fragment.
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment();
        settings.findPreference(main.getString(R.string.settingsContactUs)).performClick();
        // The started intent is a chooser carrying the mail intent in EXTRA_INTENT.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The id must sit between ': ' and a line break, so the check does not match a longer
        // value that merely contains it.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(": " + id + "\n"));
    }
}
