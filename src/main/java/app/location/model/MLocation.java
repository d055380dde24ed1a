/*
 * Immutable snapshot of one location reading: coordinates, optional altitude, speed, accuracy and
 * address, the read time, and a platform Location. It is a Parcelable with a custom layout.
 * Required parts are written directly, each optional part is preceded by an int flag, and
 * LocationCreator reads the same sequence back. equals and hashCode cover all eight fields.
 */
package app.location.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class MLocation implements Parcelable {
    public static final Creator<MLocation> CREATOR = new LocationCreator();
    public final MLatLng latLng;
    /**
     * The four Double fields are boxed so that null can mean no value; writeToParcel keeps that
     * apart from a real value by writing a presence flag.
     */
    public final Double altitude;
    public final Double altitudeApi;
    public final Double speed;
    public final Double accuracy;
    public final MAddress address;
    public final Date readDate;
    public final Location legacyLocation;

    public MLocation(MLatLng latLng, Double altitude, Double altitudeApi, Double speed, Double accuracy, MAddress address, Date readDate, Location legacyLocation) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Intrinsics.checkNotNullParameter(readDate, "readDate");
        // latLng, readDate and legacyLocation must be non-null, and the checks fail at once
        // otherwise, which lets writeToParcel use latLng without a null test.
        Intrinsics.checkNotNullParameter(legacyLocation, "legacyLocation");
        this.latLng = latLng;
        this.altitude = altitude;
        this.altitudeApi = altitudeApi;
        this.speed = speed;
        this.accuracy = accuracy;
        this.address = address;
        this.readDate = readDate;
        this.legacyLocation = legacyLocation;
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // latLng is written inline with no flag or class name, matched by a direct MLatLng.CREATOR
        // read on the other side.
        this.latLng.writeToParcel(parcel, 0);
        if (this.altitude != null) {
            parcel.writeInt(1);
            parcel.writeDouble(this.altitude);
        } else {
            // A 0 flag is written with no double after it, so the reader must skip readDouble when
            // it sees 0.
            parcel.writeInt(0);
        }

        if (this.altitudeApi != null) {
            parcel.writeInt(1);
            parcel.writeDouble(this.altitudeApi);
        } else {
            parcel.writeInt(0);
        }

        if (this.speed != null) {
            parcel.writeInt(1);
            parcel.writeDouble(this.speed);
        } else {
            parcel.writeInt(0);
        }

        if (this.accuracy != null) {
            parcel.writeInt(1);
            parcel.writeDouble(this.accuracy);
        } else {
            parcel.writeInt(0);
        }

        if (this.address != null) {
            parcel.writeInt(1);
            // The address follows its flag inline and is read back through MAddress.CREATOR.
            this.address.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // readDate goes in as a Serializable and legacyLocation as a Parcelable; these are the
        // last two items in the stream.
        parcel.writeSerializable(this.readDate);
        parcel.writeParcelable(this.legacyLocation, flags);
    }

    public static final class LocationCreator implements Creator<MLocation> {
        public MLocation createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, so each readInt flag comes before its value.
            // For a null altitude and an altitudeApi of 12.5 the stream holds 0, 1, 12.5. The
            // first flag gives null with no double read, and the second flag leads to reading
            // 12.5.
            return new MLocation(MLatLng.CREATOR.createFromParcel(in), in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null, in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null, in.readInt() != 0 ? MAddress.CREATOR.createFromParcel(in) : null,
                    (Date) in.readSerializable(), (Location) in.readParcelable(MLocation.class.getClassLoader()));
        }

        public MLocation[] newArray(int size) { return new MLocation[size]; }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MLocation) {
                MLocation other = (MLocation) obj;
                // All eight fields are compared null-safely, including the Date and the platform
                // Location.
                if (Intrinsics.areEqual(this.latLng, other.latLng) && Intrinsics.areEqual(this.altitude, other.altitude) && Intrinsics.areEqual(this.altitudeApi, other.altitudeApi) && Intrinsics.areEqual(this.speed, other.speed) && Intrinsics.areEqual(this.accuracy, other.accuracy) && Intrinsics.areEqual(this.address, other.address) && Intrinsics.areEqual(this.readDate, other.readDate) && Intrinsics.areEqual(this.legacyLocation, other.legacyLocation)) { return true; }
            }
            return false;
        } else { return true; }
    }

    public int hashCode() {
        MLatLng latLng = this.latLng;
        int legacyHash = 0;
        // Uses the same scheme as MAddress: add each field's hash, or 0 for null, and multiply by
        // 31 before the next field, with legacyLocation's hash added last and not multiplied.
        int result = (latLng != null ? latLng.hashCode() : 0) * 31;
        Double value = this.altitude;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.altitudeApi;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.speed;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.accuracy;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        MAddress address = this.address;
        result = (result + (address != null ? address.hashCode() : 0)) * 31;
        Date readDate = this.readDate;
        result = (result + (readDate != null ? readDate.hashCode() : 0)) * 31;
        Location legacyLocation = this.legacyLocation;
        if (legacyLocation != null) { legacyHash = legacyLocation.hashCode(); }

        return result + legacyHash;
    }

    public String toString() { return new StringBuilder("MLocation(latLng=").append(this.latLng).append(", altitude=").append(this.altitude).append(", altitudeApi=").append(this.altitudeApi).append(", speed=").append(this.speed).append(", accuracy=").append(this.accuracy).append(", address=").append(this.address).append(", readDate=").append(this.readDate).append(", legacyLocation=").append(this.legacyLocation).append(")").toString(); }
}
