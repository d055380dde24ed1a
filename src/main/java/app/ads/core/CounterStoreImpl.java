/*
 * Persistent counters stored as ints in the ADS_PREFERENCES847 preferences, with a static
 * in-memory cache in front of them. Both methods resolve a null key to baseKey, and every write
 * goes through apply.
 */
package app.ads.core;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.HashMap;

import k.n.b.j_2;

public final class CounterStoreImpl implements CounterStore {
    /**
     * Static, so every instance shares it: two stores built with the same base key see the same
     * cached value.
     */
    public static final HashMap<String, Integer> counts = new HashMap<>();

    public final String baseKey;

    public CounterStoreImpl(String str) {
        j_2.e(str, "baseKey");
        this.baseKey = str;
    }

    @Override
    public int increment(String key) {
        if (key == null) {
            key = this.baseKey;
        }
        // A cache miss falls back to the stored value, default 0. For example, a stored 4 returns
        // 5, which is then cached and written back.
        Integer i = counts.remove(key);
        if (i == null) {
            i = Integer.valueOf(getPreferences().getInt(key, 0));
        }
        int intValue = i.intValue() + 1;
        counts.put(key, Integer.valueOf(intValue));
        SharedPreferences.Editor edit = getPreferences().edit();
        j_2.b(edit, "editor");
        edit.putInt(key, intValue);
        edit.apply();
        return intValue;
    }

    @Override
    public void reset(String key) {
        if (key == null) {
            key = this.baseKey;
        }
        counts.remove(key);
        SharedPreferences.Editor edit = getPreferences().edit();
        j_2.b(edit, "editor");
        edit.putInt(key, 0);
        edit.apply();
    }

    public final SharedPreferences getPreferences() {
        // LocationTracker.application must be set first; otherwise throw null raises a
        // NullPointerException.
        Application application = LocationTracker.application;
        if (application != null) {
            SharedPreferences sharedPreferences = application.getSharedPreferences("ADS_PREFERENCES847", 0);
            j_2.d(sharedPreferences, "application.getSharedPre\u20267\", Context.MODE_PRIVATE)");
            return sharedPreferences;
        }
        j_2.k("application");
        throw null;
    }
}
