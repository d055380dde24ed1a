/*
 * Turns raw measurements into display strings using unit codes read from SettingsManager on every
 * call, so a unit change applies at once. Distance and accuracy go through DistanceFormatter,
 * while speed and calories are computed here from fixed factors. Durations are printed as clock
 * time.
 */
package app.settings;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Arrays;

import distance.units.DistanceFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import text.util.StringHelper;

public final class DataFormatter2 implements DataFormatter {
    public final SettingsManager settings;

    public DataFormatter2(SettingsManager settingsManager) {
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        this.settings = settingsManager;
    }

    @Override // app.settings.DataFormatter
    public String formatAccuracy(double meters) {
        return DistanceFormatter.format$default(DistanceFormatter.instance, meters, this.settings.getAccuracyUnit(), null, 4);
    }

    @Override // app.settings.DataFormatter
    public String formatCalories(double meters) {
        // Body weight in pounds; weight unit 0 is converted with 2.205
        double pounds;
        if (this.settings.getWeightUnit() == 0) {
            int weight = this.settings.getWeight();
            Double.isNaN((double) weight);
            pounds = ((double) weight) * 2.205d;
        } else {
            pounds = (double) this.settings.getWeight();
        }
        // Example: 1000 m with weight 70 in unit 0 gives 70 * 2.205 = 154.35, then 1000 *
        // 0.000621371 * 154.35 * 0.75 ≈ 71.93, which rounds to "72 Kcal".
        return MathKt.roundToInt((meters * 0.000621371d * pounds) * 0.75d) + " Kcal";
    }

    @Override // app.settings.DataFormatter
    public String formatDistance(double meters) {
        return DistanceFormatter.format$default(DistanceFormatter.instance, meters, this.settings.getDistanceUnit(), null, 4);
    }

    @Override // app.settings.DataFormatter
    public String formatDuration(Instant time) {
        Intrinsics.checkNotNullParameter(time, "time");
        String sign = "";
        // The sign comes from the epoch millis and the absolute value is formatted, so -3661000 ms
        // prints "-01:01:01".
        if (time.toEpochMilli() < 0) {
            sign = "-";
        }
        // Read as a UTC time of day, so hours wrap at 24: 90061000 ms (25 h 1 min 1 s) prints
        // "01:01:01".
        LocalTime localTime = Instant.ofEpochMilli(Math.abs(time.toEpochMilli())).atZone(ZoneOffset.UTC).toLocalTime();
        String format = String.format(StringHelper.concat(sign, "%02d:%02d:%02d"), Arrays.copyOf(new Object[]{Integer.valueOf(localTime.getHour()), Integer.valueOf(localTime.getMinute()), Integer.valueOf(localTime.getSecond())}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }

    @Override // app.settings.DataFormatter
    public String formatSpeed(double metersPerSecond) {
        String format;
        int speedUnit = this.settings.getSpeedUnit();
        if (speedUnit == 0) {
            // %.0f rounds to a whole number in the default locale; for example, 10 m/s gives "36
            // km/h" in unit 1 and "22 mph" in unit 2.
            format = String.format("%.0f m/s", Arrays.copyOf(new Object[]{Double.valueOf(metersPerSecond)}, 1));
        } else if (speedUnit == 1) {
            format = String.format("%.0f km/h", Arrays.copyOf(new Object[]{Double.valueOf(3.6d * metersPerSecond)}, 1));
        } else if (speedUnit == 2) {
            format = String.format("%.0f mph", Arrays.copyOf(new Object[]{Double.valueOf(2.236936d * metersPerSecond)}, 1));
        } else if (speedUnit == 3) {
            format = String.format("%.0f knot", Arrays.copyOf(new Object[]{Double.valueOf(metersPerSecond * 1.943844d)}, 1));
        } else if (speedUnit == 4) {
            format = String.format("%.0f ft/s", Arrays.copyOf(new Object[]{Double.valueOf(3.28084d * metersPerSecond)}, 1));
        } else if (speedUnit == 5) {
            format = String.format("%.0f yd/s", Arrays.copyOf(new Object[]{Double.valueOf(1.0936133d * metersPerSecond)}, 1));
        } else {
            throw new IllegalArgumentException();
        }
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }
}
