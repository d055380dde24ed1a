/*
 * Contract for testing location permission, and for requesting it or checking for a rationale
 * through a fragment.
 */
package app.permission;

import androidx.fragment.app.Fragment;

public interface PermissionChecker {

    boolean hasLocationPermission();

    void requestLocationPermission(Fragment fragment, int requestCode);

    boolean shouldShowRationale(Fragment fragment);
}
