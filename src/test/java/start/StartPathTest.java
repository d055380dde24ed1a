/*
 * Follows the start of the app from SplashActivity. The splash must finish itself and queue one
 * service start and one activity start. The test builds TripServiceImpl from the queued service
 * intent and checks that it runs in the foreground under the notification the NotificationManager
 * holds. It then builds MainActivity from the queued activity intent and walks the bottom
 * navigation. assertScreen idles the main looper first, so that each navigation has finished
 * before the test reads the nav host's current fragment and the toolbar title.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quanoria.android.apps.gps.odometer.R;
import com.quanoria.android.apps.gps.odometer.ui.MainActivity;
import com.quanoria.android.apps.gps.odometer.ui.front.FrontFragment;
import com.quanoria.android.apps.gps.odometer.ui.service.TripServiceImpl;
import com.quanoria.android.apps.gps.odometer.ui.settings.SettingsFragment;
import com.quanoria.android.apps.gps.odometer.ui.splash.SplashActivity;
import com.quanoria.android.apps.gps.odometer.ui.trips.TripsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowService;

/** The splash starts the trip service and MainActivity, which shows its screens. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void splashOpensMainScreenWithForegroundTripServiceAndBottomNavigation() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes during setup, so it only forwards the app's start.
        assertTrue(splash.isFinishing());
        // Started services and started activities are kept in separate queues, so the order of
        // these two reads is free.
        Intent serviceIntent = shadowOf(splash).getNextStartedService();
        assertEquals(TripServiceImpl.class.getName(), serviceIntent.getComponent().getClassName());
        Intent mainIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        // Only create() runs, not onStartCommand, so the foreground state checked next must come
        // from creation.
        TripServiceImpl service = Robolectric.buildService(TripServiceImpl.class, serviceIntent).create().get();
        ShadowService shadowService = shadowOf(service);
        assertFalse(shadowService.isForegroundStopped());
        Notification notification = shadowService.getLastForegroundNotification();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The foreground notification must be the same one the manager holds under that id.
        assertEquals(notification, shadowOf(manager).getNotification(shadowService.getLastForegroundNotificationId()));
        assertEquals(service.getString(R.string.newTrip),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        BottomNavigationView bottomNavigation = main.getViewDataBinding().bottomNavigationView;
        // Four menu items are expected in the bottom navigation.
        assertEquals(4, bottomNavigation.getMenu().size());
        assertScreen(main, FrontFragment.class, R.string.titleFront);

        // Clicking a menu item's view drives navigation as a user's tap does.
        main.findViewById(R.id.navigation_trips).performClick();
        assertScreen(main, TripsFragment.class, R.string.titleTrips);
        main.findViewById(R.id.navigation_settings).performClick();
        assertScreen(main, SettingsFragment.class, R.string.titleSettings);
    }

    /** The nav host shows the screen, and the toolbar, being the action bar, carries its title. */
    private static void assertScreen(MainActivity main, Class<? extends Fragment> screen, int title) {
        // The navigation transaction is committed on the main looper, so it runs before the nav
        // host is read.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The nav host's child manager marks the destination on screen as the primary navigation
        // fragment.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(shown);
        assertEquals(screen, shown.getClass());
        // A fragment that was only added, and not resumed, would not count as shown.
        assertTrue(shown.isResumed());
        assertEquals(main.getString(title), main.getViewDataBinding().toolbar.getTitle().toString());
    }
}
