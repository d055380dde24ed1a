/*
 * Immutable value holder for a trip's display state: seven preformatted strings and a running
 * flag. Equals, hashCode and toString cover all eight fields in the style of a Kotlin data class.
 * Because equality compares text, two views whose numbers format to the same strings compare
 * equal, so equality reflects what would be shown rather than the raw measurements.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

public final class NewTripView {
    public final String averageSpeed;
    public final String burnedCalories;
    public final String currentSpeed;
    public final String displacement;
    public final String distance;
    public final boolean running;
    public final String signalAccuracy;
    public final String time;

    /**
     * Parameter order (distance, time, averageSpeed, currentSpeed, displacement, burnedCalories,
     * signalAccuracy, running) differs from the field declaration order, and callers must follow
     * the parameters. Every string is checked for null before any field is assigned, so a null
     * argument throws and no object is created.
     */
    public NewTripView(String distance, String time, String averageSpeed, String currentSpeed, String displacement, String burnedCalories, String signalAccuracy, boolean running) {
        Intrinsics.checkNotNullParameter(distance, "distance");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(averageSpeed, "averageSpeed");
        Intrinsics.checkNotNullParameter(currentSpeed, "currentSpeed");
        Intrinsics.checkNotNullParameter(displacement, "displacement");
        Intrinsics.checkNotNullParameter(burnedCalories, "burnedCalories");
        Intrinsics.checkNotNullParameter(signalAccuracy, "signalAccuracy");
        this.distance = distance;
        this.time = time;
        this.averageSpeed = averageSpeed;
        this.currentSpeed = currentSpeed;
        this.displacement = displacement;
        this.burnedCalories = burnedCalories;
        this.signalAccuracy = signalAccuracy;
        this.running = running;
    }

    @Override
    public boolean equals(Object other) {
        // A view equals itself at once; otherwise fields are compared in constructor order with
        // the null-tolerant areEqual, and the first mismatch returns false.
        if(this!=other) {
            if (!(other instanceof NewTripView)) {
                return false;
            }
            NewTripView otherView = (NewTripView)other;
            if(!Intrinsics.areEqual(this.distance, otherView.distance)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.time, otherView.time)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.averageSpeed, otherView.averageSpeed)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.currentSpeed, otherView.currentSpeed)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.displacement, otherView.displacement)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.burnedCalories, otherView.burnedCalories)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.signalAccuracy, otherView.signalAccuracy)) {
                return false;
            }
            if(this.running != otherView.running) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31 (0x1F), letting int overflow
        // wrap; running adds 1 or 0 last, so two views that differ only in running have hashes
        // exactly 1 apart.
        return (((((((this.distance == null ? 0 : this.distance.hashCode()) * 0x1F + (this.time == null ? 0 : this.time.hashCode())) * 0x1F + (this.averageSpeed == null ? 0 : this.averageSpeed.hashCode())) * 0x1F + (this.currentSpeed == null ? 0 : this.currentSpeed.hashCode())) * 0x1F + (this.displacement == null ? 0 : this.displacement.hashCode())) * 0x1F + (this.burnedCalories == null ? 0 : this.burnedCalories.hashCode())) * 0x1F + (this.signalAccuracy == null ? 0 : this.signalAccuracy.hashCode())) * 0x1F + (this.running ? 1 : 0);
    }

    @Override
    public String toString() {
        // Produces text like NewTripView(distance=…, time=…, …, running=true), listing the fields
        // in constructor order.
        return new StringBuilder().append("NewTripView(distance=").append(this.distance).append(", time=").append(this.time).append(", averageSpeed=").append(this.averageSpeed).append(", currentSpeed=").append(this.currentSpeed).append(", displacement=").append(this.displacement).append(", burnedCalories=").append(this.burnedCalories).append(", signalAccuracy=").append(this.signalAccuracy).append(", running=").append(this.running).append(")").toString();
    }
}
