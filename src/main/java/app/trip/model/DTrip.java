/*
 * Holds one stored trip as an immutable value whose seven fields match the columns DTripDaoImpl
 * binds and reads. Equality, hashing and the text form all cover every field.
 */
package app.trip.model;

import app.location.model.MLatLng;
import kotlin.jvm.internal.Intrinsics;
import text.util.StringHelper;

import java.time.Instant;

public final class DTrip {
    public final long id;

    /**
     * May be null. The DAO writes a null name as SQL NULL and reads it back as null.
     */
    public final String name;

    public final double distance;

    public final Instant time;

    public final Instant date;

    /**
     * Null when there is no start point. It is stored as two coordinate columns, and endLatLng is
     * stored the same way.
     */
    public final MLatLng startLatLng;

    public final MLatLng endLatLng;

    public DTrip(long id, String name, double distance, Instant time, Instant date, MLatLng startLatLng, MLatLng endLatLng) {
        super();
        this.id = id;
        this.name = name;
        this.distance = distance;
        this.time = time;
        this.date = date;
        this.startLatLng = startLatLng;
        this.endLatLng = endLatLng;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DTrip) {
                DTrip other2 = (DTrip) other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==. Intrinsics.areEqual counts two nulls as equal.
                if (this.id == other2.id && Intrinsics.areEqual(this.name, other2.name) && Double.compare(this.distance, other2.distance) == 0 && Intrinsics.areEqual(this.time, other2.time) && Intrinsics.areEqual(this.date, other2.date) && Intrinsics.areEqual(this.startLatLng, other2.startLatLng) && Intrinsics.areEqual(this.endLatLng, other2.endLatLng)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + fieldHash, with a null field
        // adding 0. Objects equal under equals therefore hash alike.
        int result = Long.hashCode(this.id);
        int result1 = result * 31 + (this.name != null ? this.name.hashCode() : 0);
        result1 = (result1 * 31 + Double.hashCode(this.distance)) * 31;
        result = this.time != null ? this.time.hashCode() : 0;
        result1 = (result1 + result) * 31;
        result = this.date != null ? this.date.hashCode() : 0;
        result1 = (result1 + result) * 31;
        result = this.startLatLng != null ? this.startLatLng.hashCode() : 0;
        result = (result1 + result) * 31;
        result1 = this.endLatLng != null ? this.endLatLng.hashCode() : 0;
        return result + result1;
    }

    @Override
    public String toString() {
        // Prints every field as name=value in declaration order, with null fields shown as null.
        StringBuilder sb = StringHelper.newBuilder("DTrip(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", startLatLng=");
        sb.append(this.startLatLng);
        sb.append(", endLatLng=");
        sb.append(this.endLatLng);
        sb.append(")");
        return sb.toString();
    }
}
