/*
 * Turns a distance in meters into display text in one of six units chosen by an int code, with an
 * optional suffix after the unit name. Whole units (meters, feet, yards) print no decimals; the
 * others print two.
 */
package distance.units;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import text.util.StringHelper;

public final class DistanceFormatter {
    public static final DistanceFormatter instance = new DistanceFormatter();

    /**
     * Codes: 0 meters, 1 kilometers, 2 miles, 3 nautical miles, 4 feet, 5 yards; the formatter
     * argument is not read.
     */
    public static String format$default(DistanceFormatter formatter, double meters, int unit, String suffix, int mask) {
        // Bit 4 of the mask selects the default (empty) suffix; otherwise the caller's suffix is used.
        if ((mask & 4) != 0) {
            suffix = "";
        }
        // The suffix becomes part of the format pattern, so a % inside it is read as a format
        // specifier.
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        switch (unit) {
            case 0:
                // String.format without a locale uses the default locale, so the decimal mark and
                // digits may differ by device; 12.6 m prints "13 m".
                String format = String.format(StringHelper.concat("%.0f m", suffix), Arrays.copyOf(new Object[]{Double.valueOf(1.0d * meters)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                return format;
            case 1:
                // 1500 m times 0.001 gives "1.50 km".
                String format2 = String.format(StringHelper.concat("%.2f km", suffix), Arrays.copyOf(new Object[]{Double.valueOf(0.001d * meters)}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
                return format2;
            case 2:
                // 1609.344 m times 0.000621371192 is about 1.0, printed "1.00 miles".
                String format3 = String.format(StringHelper.concat("%.2f miles", suffix), Arrays.copyOf(new Object[]{Double.valueOf(0.000621371192d * meters)}, 1));
                Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(format, *args)");
                return format3;
            case 3:
                // 1852 m times 0.000539956803 is about 1.0, printed "1.00 nm".
                String format4 = String.format(StringHelper.concat("%.2f nm", suffix), Arrays.copyOf(new Object[]{Double.valueOf(meters * 0.000539956803d)}, 1));
                Intrinsics.checkNotNullExpressionValue(format4, "java.lang.String.format(format, *args)");
                return format4;
            case 4:
                // 1000 m times 3.2808399 is 3280.84, printed "3281 ft".
                String format5 = String.format(StringHelper.concat("%.0f ft", suffix), Arrays.copyOf(new Object[]{Double.valueOf(meters * 3.2808399d)}, 1));
                Intrinsics.checkNotNullExpressionValue(format5, "java.lang.String.format(format, *args)");
                return format5;
            case 5:
                // 100 m times 1.0936133 is 109.36, printed "109 yd".
                String format6 = String.format(StringHelper.concat("%.0f yd", suffix), Arrays.copyOf(new Object[]{Double.valueOf(meters * 1.0936133d)}, 1));
                Intrinsics.checkNotNullExpressionValue(format6, "java.lang.String.format(format, *args)");
                return format6;
            default:
                // Any code outside 0 to 5 throws with no message.
                throw new IllegalArgumentException();
        }
    }
}
