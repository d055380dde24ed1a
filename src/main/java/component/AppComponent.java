/*
 * Declares the field-injection entry points of the dependency graph. Each method fills the
 * injectable fields of the one activity, fragment or service instance passed in, and callers must
 * run it before those fields are read.
 */
package component;

import com.quanoria.android.apps.gps.odometer.ui.MainActivity;
import com.quanoria.android.apps.gps.odometer.ui.front.FrontFragment;
import com.quanoria.android.apps.gps.odometer.ui.service.TripServiceImpl;
import com.quanoria.android.apps.gps.odometer.ui.settings.SettingsFragment;
import com.quanoria.android.apps.gps.odometer.ui.trips.TripsFragment;

public interface AppComponent {
    void injectFrontFragment(FrontFragment fragment);

    void injectMainActivity(MainActivity activity);

    void injectSettingsFragment(SettingsFragment fragment);

    void injectTripService(TripServiceImpl service);

    void injectTripsFragment(TripsFragment fragment);
}
