/*
 * Static helpers, mostly for joining strings, numbers and objects through concatenation or
 * StringBuilder, plus two arithmetic mappings, a debug log of a fragment and a Parcel reader.
 * Builder helpers that take a StringBuilder append to it and return its full text, not only the
 * new parts. Capacity arguments only size the new builder; text longer than the capacity still
 * fits.
 */
package text.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    public static float mapRange(float value, float offset, float scale, float base) {
        // Linear mapping; for example value 5, offset 1, scale 2, base 3 gives (5-1)*2+3 = 11.
        return (value - offset) * scale + base;
    }

    public static int scaleInt(int value, int multiplier, int divisor, int base) {
        // The product is computed in int first and can overflow before dividing; division
        // truncates toward zero, so value 7, multiplier 3, divisor 2, base 1 gives 21/2+1 = 11,
        // and divisor 0 throws ArithmeticException.
        return ((value * multiplier) / divisor) + base;
    }

    public static String concatInt(String text, int number) {
        return text + number;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment is turned into text through its toString, or "null" when it is null.
        return prefix + fragment + suffix;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The builder is changed in place, and the returned text includes whatever it held before.
     */
    public static String appendIntThenString(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String text) {
        // The parser's position text goes first, then the given text.
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    /**
     * Appends in argument order; the int values are written as decimal digits.
     */
    public static StringBuilder newBuilderWithValues(int capacity, String first, int second, String third, int fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilderWithFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static int lengthPlus(String text, int extra) {
        // A null text counts as "null", so it adds 4 to extra.
        return String.valueOf(text).length() + extra;
    }

    public static StringBuilder newBuilder(String text) {
        // Builder holding the given text, ready for more appends.
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderConcat(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        // Logged at debug level under the given tag; the builder keeps the appended fragment
        // afterwards.
        Log.d(tag, builder.toString());
    }

    public static IObjectWrapper readInterface(Parcel parcel) {
        // The parcel is recycled right after the binder is read, so the caller must not touch it
        // again.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static String joinIntStringInt(int capacity, String text, int number) {
        // Returns the text followed by the decimal digits of the number.
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    public static String joinMixedFive(int capacity, String first, int second, String third, int fourth) {
        // Joins in order string, int, string, int; for example "a", 1, "b", 2 gives "a1b2".
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String joinTwo(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String joinThree(int capacity, String first, String second, String third) {
        // Joins the three strings in order; a null argument appears as "null".
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String joinFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }
}
