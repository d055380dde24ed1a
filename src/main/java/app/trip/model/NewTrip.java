/*
 * Holds a trip in progress as a mutable TripSummary. The running flag, distance, time, end point,
 * signal accuracy and speed can be reassigned in place, while the start point is fixed.
 * Straight-line distance and average speed are delegated to TransportUtilsKt rather than computed
 * here. Equality, hashing and the text form cover all seven fields.
 */
package app.trip.model;

import app.ixlarel.ui.TransportUtilsKt;
import app.location.model.MLatLng;
import kotlin.jvm.internal.Intrinsics;
import text.util.StringHelper;

import java.time.Instant;

public final class NewTrip implements TripSummary {
    public boolean running;

    public double distance;

    public Instant time;

    public final MLatLng startLatLng;

    public MLatLng endLatLng;

    /**
     * signalAccuracy and currentSpeed are boxed Doubles, so either may be null. equals compares
     * them with Intrinsics.areEqual, so two nulls match.
     */
    public Double signalAccuracy;

    public Double currentSpeed;

    @Override
    public double getStraightLineDistance() {
        // Measured between the fixed start point and the current end point, so the result changes
        // whenever endLatLng is reassigned.
        return TransportUtilsKt.distanceBetween(this.startLatLng, this.endLatLng);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NewTrip) {
                NewTrip other2 = (NewTrip) other;
                // distance uses Double.compare, so NaN matches NaN and 0.0 does not match -0.0.
                if (this.running == other2.running && Double.compare(this.distance, other2.distance) == 0 && Intrinsics.areEqual(this.time, other2.time) && Intrinsics.areEqual(this.startLatLng, other2.startLatLng) && Intrinsics.areEqual(this.endLatLng, other2.endLatLng) && Intrinsics.areEqual(this.signalAccuracy, other2.signalAccuracy) && Intrinsics.areEqual(this.currentSpeed, other2.currentSpeed)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses h = h * 31 + fieldHash over the fields in declaration order, with running counting as 1
     * or 0 and nulls as 0. Most fields are mutable, so changing one after the object is placed in
     * a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        boolean runningFlag = this.running;
        if (this.running) {
            runningFlag = true;
        }

        int result = runningFlag ? 1 : 0;
        int hash = (result * 31 + Double.hashCode(this.distance)) * 31;
        int fieldHash = this.time != null ? this.time.hashCode() : 0;
        result = (hash + fieldHash) * 31;
        fieldHash = this.startLatLng != null ? this.startLatLng.hashCode() : 0;
        hash = (result + fieldHash) * 31;
        fieldHash = this.endLatLng != null ? this.endLatLng.hashCode() : 0;
        hash = (hash + fieldHash) * 31;
        fieldHash = this.signalAccuracy != null ? this.signalAccuracy.hashCode() : 0;
        hash = (hash + fieldHash) * 31;
        fieldHash = this.currentSpeed != null ? this.currentSpeed.hashCode() : 0;
        return hash + fieldHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringHelper.newBuilder("NewTrip(running=");
        sb.append(this.running);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", startLatLng=");
        sb.append(this.startLatLng);
        sb.append(", endLatLng=");
        sb.append(this.endLatLng);
        sb.append(", signalAccuracy=");
        sb.append(this.signalAccuracy);
        sb.append(", currentSpeed=");
        sb.append(this.currentSpeed);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public double getDistance() {
        return distance;
    }

    /**
     * No argument is checked. startLatLng is the only field that cannot be reassigned afterwards.
     */
    public NewTrip(boolean running, double distance, Instant time, MLatLng startLatLng, MLatLng endLatLng, Double signalAccuracy, Double currentSpeed) {
        super();
        this.running = running;
        this.distance = distance;
        this.time = time;
        this.startLatLng = startLatLng;
        this.endLatLng = endLatLng;
        this.signalAccuracy = signalAccuracy;
        this.currentSpeed = currentSpeed;
    }

    @Override
    public Instant getTime() {
        return this.time;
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
        // call SavedTrip makes.
        return TransportUtilsKt.computeRate(this);
    }
}
