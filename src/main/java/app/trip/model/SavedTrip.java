/*
 * Holds a trip saved under an id, a name and a date. It implements TripSummary with the same
 * straight-line distance and average-speed delegation as NewTrip. id, name, date and startLatLng
 * are fixed once built, while running, distance, time and endLatLng stay mutable. Equality,
 * hashing and the text form cover all eight fields, so two saved trips that differ only in id are
 * unequal.
 */
package app.trip.model;

import app.ixlarel.ui.TransportUtilsKt;
import app.location.model.MLatLng;
import kotlin.jvm.internal.Intrinsics;
import text.util.StringHelper;

import java.time.Instant;

public final class SavedTrip
        implements TripSummary {
    /**
     * Checked first in equals, so records with different ids never match.
     */
    public final long id;

    public final String name;

    public final Instant date;

    public boolean running;

    public double distance;

    public Instant time;

    public final MLatLng startLatLng;

    public MLatLng endLatLng;

    @Override
    public double getStraightLineDistance() {
        return TransportUtilsKt.distanceBetween(this.startLatLng, this.endLatLng);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SavedTrip) {
                SavedTrip other2 = (SavedTrip) other;
                // Intrinsics.areEqual treats two nulls as equal. distance uses Double.compare, so
                // NaN matches NaN.
                if (this.id == other2.id && Intrinsics.areEqual(this.name, other2.name) && Intrinsics.areEqual(this.date, other2.date) && this.running == other2.running && Double.compare(this.distance, other2.distance) == 0 && Intrinsics.areEqual(this.time, other2.time) && Intrinsics.areEqual(this.startLatLng, other2.startLatLng) && Intrinsics.areEqual(this.endLatLng, other2.endLatLng)) {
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
        // Uses h = h * 31 + fieldHash over id, name, date, running (1 or 0), distance, time,
        // startLatLng and endLatLng, in that order, with 0 for any null. For example, id 0 gives
        // Long.hashCode(0) = 0, leaving h at 0 before name is added.
        int result = Long.hashCode(this.id);
        int fieldHash = this.name != null ? this.name.hashCode() : 0;
        result = (result * 31 + fieldHash) * 31;
        fieldHash = this.date != null ? this.date.hashCode() : 0;
        int hash = (result + fieldHash) * 31;
        boolean runningValue = this.running;
        boolean runningFlag = runningValue;
        if (runningValue) {
            runningFlag = true;
        }

        int withDistance = (hash + (runningFlag ? 1 : 0)) * 31 + Double.hashCode(this.distance);
        fieldHash = withDistance * 31;
        int nextHash = this.time != null ? this.time.hashCode() : 0;
        fieldHash = (fieldHash + nextHash) * 31;
        nextHash = this.startLatLng != null ? this.startLatLng.hashCode() : 0;
        fieldHash = (fieldHash + nextHash) * 31;
        nextHash = this.endLatLng != null ? this.endLatLng.hashCode() : 0;
        return fieldHash + nextHash;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order, with nulls shown as null.
        StringBuilder sb = StringHelper.newBuilder("SavedTrip(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", running=");
        sb.append(this.running);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", startLatLng=");
        sb.append(this.startLatLng);
        sb.append(", endLatLng=");
        sb.append(this.endLatLng);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Stores each argument as given, with no null check. date comes third here, unlike in DTrip,
     * where it follows time.
     */
    public SavedTrip(long id, String name, Instant date, boolean running, double distance, Instant time, MLatLng startLatLng, MLatLng endLatLng) {
        super();
        this.id = id;
        this.name = name;
        this.date = date;
        this.running = running;
        this.distance = distance;
        this.time = time;
        this.startLatLng = startLatLng;
        this.endLatLng = endLatLng;
    }

    @Override
    public double getDistance() {
        return distance;
    }

    @Override
    public Instant getTime() {
        return time;
    }

    public MLatLng getEndLatLng() {
        return this.endLatLng;
    }

    public MLatLng getStartLatLng() {
        return this.startLatLng;
    }

    @Override
    public double getAverageSpeed() {
        // Delegates to TransportUtilsKt.computeRate with this trip as its TripSummary, the same
        // call NewTrip makes.
        return TransportUtilsKt.computeRate(this);
    }
}
