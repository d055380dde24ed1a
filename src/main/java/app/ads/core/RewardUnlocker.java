/*
 * Records a reward unlock in the shared ADS_PREFERENCES847 preferences and tells the user with a
 * toast.
 */
package app.ads.core;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.quanoria.android.apps.gps.odometer.R;

import h.b.c.k_2;

import k.n.b.j_2;

public final class RewardUnlocker implements Unlocker {
    public final String currentDateKey;
    public final String lockedDateKey;
    /**
     * Each key is prefixed with rewardKey, so the stored entries are rewardedKeylockedDateKeyInt
     * and rewardedKeycurrentDateKeyInt.
     */
    public final String rewardKey;

    public RewardUnlocker(k_2 activity) {
        j_2.e(activity, "activity");
        this.rewardKey = "rewardedKey";
        this.lockedDateKey = "lockedDateKeyInt";
        this.currentDateKey = "currentDateKeyInt";
    }

    @Override
    public void unlock(String key) {
        // If LocationTracker.application is unset, throw null raises a NullPointerException before
        // anything is written.
        Application application = LocationTracker.application;
        if (application != null) {
            SharedPreferences sharedPreferences = application.getSharedPreferences("ADS_PREFERENCES847", 0);
            j_2.d(sharedPreferences, "application.getSharedPre\u20267\", Context.MODE_PRIVATE)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            j_2.b(edit, "editor");
            // The unlock ends 86,400,000 ms, or 24 hours, after now; the two currentTimeMillis
            // calls can differ by a few milliseconds.
            edit.putLong(this.rewardKey + this.lockedDateKey, System.currentTimeMillis() + 86400000L);
            edit.putLong(this.rewardKey + this.currentDateKey, System.currentTimeMillis());
            // commit writes synchronously, so both values are stored before the toast appears.
            edit.commit();
            Application application2 = LocationTracker.application;
            if (application2 != null) {
                Toast.makeText(application2, R.string.unlockedLocked, 0).show();
            } else {
                j_2.k("application");
                throw null;
            }
        } else {
            j_2.k("application");
            throw null;
        }
    }
}
