/*
 * Checks for and requests the location permissions the app needs, and the set depends on the OS
 * level. Below API 29 the set is fine location only; from API 29 it is fine plus background
 * location. getRequiredPermissions supplies this set to hasLocationPermission, which tests it
 * through isGranted, and to requestLocationPermission, which asks the fragment for it.
 * shouldShowRationale asks the fragment only while the permission is not yet held.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class LocationPermissions implements PermissionChecker {
    public final Context context;

    public LocationPermissions(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasLocationPermission() {
        Context context = this.context;
        String[] requiredPermissions = getRequiredPermissions();
        // The copy is passed as the varargs array, so the result is true only when every required
        // permission is granted.
        return isGranted(context, (String[]) Arrays.copyOf(requiredPermissions, requiredPermissions.length));
    }

    @Override
    public boolean shouldShowRationale(Fragment fragment) {
        // Below API 23 this always returns false, and it also returns false once every required
        // permission is held.
        if (Build.VERSION.SDK_INT >= 23 && !hasLocationPermission()) {
            // Only one permission is asked about: background location on API 29 or later, fine
            // location before that.
            String permission = Build.VERSION.SDK_INT >= 29 ? "android.permission.ACCESS_BACKGROUND_LOCATION" : "android.permission.ACCESS_FINE_LOCATION";
            FragmentActivity host = fragment.getActivity();
            // A fragment with no activity yields false rather than an exception.
            if (host != null) {
                return fragment.shouldShowRequestPermissionRationale(permission);
            }
        }
        return false;
    }

    @Override
    public void requestLocationPermission(Fragment fragment, int requestCode) {
        String[] permissions = getRequiredPermissions();
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(this.context, permission)) {
                missing.add(permission);
            }
        }
        // Nothing is requested when all permissions are granted. A detached fragment reaches the
        // throw below.
        if (!missing.isEmpty()) {
            FragmentActivity host = fragment.getActivity();
            if (host != null) {
                fragment.requestPermissions(permissions, requestCode);
            } else {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }
        }
    }

    /**
     * Returns false at the first permission that is not granted. An empty list returns true.
     */
    public final boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public final String[] getRequiredPermissions() {
        return Build.VERSION.SDK_INT >= 29 ? new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"} : new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    }
}
