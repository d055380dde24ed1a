/*
 * Immutable latitude and longitude pair with value equality that can be written to and read from a
 * Parcel.
 */
package app.location.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MLatLng implements Parcelable {
    public static final Creator<MLatLng> CREATOR = new LatLngCreator();
    public final double latitude;
    public final double longitude;

    public MLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int describeContents() { return 0; }

    /**
     * Latitude goes first; createFromParcel depends on this order, since its two readDouble
     * arguments are evaluated left to right.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }

    public static final class LatLngCreator implements Creator<MLatLng> {
        public MLatLng createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new MLatLng(in.readDouble(), in.readDouble());
        }

        public MLatLng[] newArray(int size) { return new MLatLng[size]; }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MLatLng) {
                MLatLng other = (MLatLng) obj;
                // Double.compare treats two NaN values as equal and tells 0.0 apart from -0.0,
                // unlike ==, which keeps equals consistent with hashCode.
                if (Double.compare(this.latitude, other.latitude) == 0 && Double.compare(this.longitude, other.longitude) == 0) { return true; }
            }
            return false;
        } else { return true; }
    }

    /**
     * For example, latitude 0.0 and longitude 0.0 give 0 * 31 + 0 = 0, since Double.hashCode of
     * positive zero is 0.
     */
    public int hashCode() { return Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude); }

    public String toString() { return new StringBuilder("MLatLng(latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(")").toString(); }
}
