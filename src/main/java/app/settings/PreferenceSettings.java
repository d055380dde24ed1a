/*
 * Reads app settings from SharedPreferences, where each value is a string stored under a key taken
 * from a string resource. Each getter calls readString, parses the text with toIntOrNull, and maps
 * known codes to its return value. It falls back to a default when the key is missing or the text
 * is not a whole number. The two rescue setters edit the same keys and commit synchronously.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanoria.android.apps.gps.odometer.R;

import app.location.provider.LocationReader;

import kotlin.text.StringsKt;

public final class PreferenceSettings implements SettingsManager {

    public final Context context;
    public final SharedPreferences preferences;

    public PreferenceSettings(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.preferences = sharedPreferences;
    }

    @Override
    public int getWeightUnit() {
        String readString = readString(R.string.settingsWeightUnit);
        Integer parsed = readString != null ? StringsKt.toIntOrNull(readString) : null;
        if (parsed != null) {
            return parsed.intValue();
        }
        // A missing or non-numeric unit falls back to code 0.
        return 0;
    }

    @Override
    public int getWeight() {
        String readString = readString(R.string.settingsWeightValue);
        Integer parsed = readString != null ? StringsKt.toIntOrNull(readString) : null;
        if (parsed != null) {
            return parsed.intValue();
        }
        // The default weight follows the unit: 70 when the unit code is 0, otherwise 150. For
        // example, with nothing stored the unit is 0, so the weight is 70.
        return getWeightUnit() == 0 ? 70 : 150;
    }

    @Override
    public LocationReader.LocationSource getLocationSource() {
        String readString = readString(R.string.settingsLocationProvider);
        Integer parsed = readString != null ? StringsKt.toIntOrNull(readString) : null;
        // Only code 1 selects Unspecified. Any other code, or a missing or non-numeric value,
        // selects Fused with argument 0.
        return (parsed == null || parsed.intValue() != 1) ? new LocationReader.LocationSource.Fused(0) : LocationReader.LocationSource.Unspecified.INSTANCE;
    }

    @Override
    public LocationReader.UpdateParams getRequestParams() {
        String readString = readString(R.string.settingsTimeInterval);
        Integer timeSetting = readString != null ? StringsKt.toIntOrNull(readString) : null;
        // Codes map to milliseconds as follows: 0 gives 1000, 2 gives 10000, 3 gives 30000 and 4
        // gives 60000. Code 1, other codes and missing values keep 5000; for example, "3" yields
        // 30000.
        long timeInterval = 5000;
        if (timeSetting != null && timeSetting.intValue() == 0) {
            timeInterval = 1000;
        } else if (timeSetting != null && timeSetting.intValue() == 2) {
            timeInterval = 10000;
        } else if (timeSetting != null && timeSetting.intValue() == 3) {
            timeInterval = 30000;
        } else if (timeSetting != null && timeSetting.intValue() == 4) {
            timeInterval = 60000;
        }
        String readString2 = readString(R.string.settingsDistanceInterval);
        Integer distanceSetting = readString2 != null ? StringsKt.toIntOrNull(readString2) : null;
        // Codes 1 to 4 give 5.0, 50.0, 500.0 and 1000.0. Code 0, other codes and missing values
        // give 0.0.
        double distanceInterval = 0.0;
        if (distanceSetting != null && distanceSetting.intValue() == 1) {
            distanceInterval = 5.0;
        } else if (distanceSetting != null && distanceSetting.intValue() == 2) {
            distanceInterval = 50.0;
        } else if (distanceSetting != null && distanceSetting.intValue() == 3) {
            distanceInterval = 500.0;
        } else if (distanceSetting != null && distanceSetting.intValue() == 4) {
            distanceInterval = 1000.0;
        }
        return new LocationReader.UpdateParams(timeInterval, distanceInterval);
    }

    @Override
    public int getSpeedUnit() {
        String readString = readString(R.string.settingsSpeedUnit);
        Integer parsed = readString != null ? StringsKt.toIntOrNull(readString) : null;
        // Stored codes are remapped here: 1 returns 2 and 2 returns 0. Codes 3, 4 and 5 return
        // themselves, and anything else, missing or non-numeric, returns 1.
        if (parsed != null && parsed.intValue() == 1) {
            return 2;
        }
        if (parsed != null && parsed.intValue() == 2) {
            return 0;
        }
        if (parsed != null && parsed.intValue() == 3) {
            return 3;
        }
        if (parsed != null && parsed.intValue() == 4) {
            return 4;
        }
        if (parsed == null || parsed.intValue() != 5) {
            return 1;
        }
        return 5;
    }

    @Override
    public int getDistanceUnit() {
        return readUnit(R.string.settingsDistanceUnit);
    }

    @Override
    public int getAccuracyUnit() {
        return readUnit(R.string.settingsAccuracyUnit);
    }

    @Override
    public String getRescuePhoneNumber() {
        return readString(R.string.settingsRescuePhoneNumber);
    }

    @Override
    public String getRescueMessage() {
        return readString(R.string.settingsRescueMessage);
    }

    @Override
    public void setRescuePhoneNumber(String value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString(this.context.getString(R.string.settingsRescuePhoneNumber), null);
        // commit writes synchronously on the calling thread, unlike apply.
        edit.commit();
    }

    @Override
    public void setRescueMessage(String value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString(this.context.getString(R.string.settingsRescueMessage), null);
        edit.commit();
    }

    /**
     * Shared by the distance and accuracy units. Codes 1 to 5 pass through unchanged, and anything
     * else gives 0; for example, "7" or "km" both give 0.
     */
    public final int readUnit(int resId) {
        String readString = readString(resId);
        Integer parsed = readString != null ? StringsKt.toIntOrNull(readString) : null;
        if (parsed != null && parsed.intValue() == 1) {
            return 1;
        }
        if (parsed != null && parsed.intValue() == 2) {
            return 2;
        }
        if (parsed != null && parsed.intValue() == 3) {
            return 3;
        }
        if (parsed != null && parsed.intValue() == 4) {
            return 4;
        }
        if (parsed == null || parsed.intValue() != 5) {
            return 0;
        }
        return 5;
    }

    public final String readString(int resId) {
        // The resource ID is resolved to the key text. The result is null when the key is absent,
        // and SharedPreferences throws ClassCastException if the stored value is not a string.
        return this.preferences.getString(this.context.getString(resId), null);
    }
}
