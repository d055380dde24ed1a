/*
 * Immutable display record for a stored trip: a name, four preformatted measurement strings and a
 * running flag. Equals, hashCode and toString are value-based over all six fields, in constructor
 * order.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

public final class SavedTripView {
    public final String averageSpeed;
    public final String displacement;
    public final String distance;
    public final String name;
    public final boolean running;
    public final String time;

    /**
     * Unlike the four measurement strings, name is not null-checked, so a saved trip without a
     * name is allowed; equals, hashCode and toString all handle that null.
     */
    public SavedTripView(String name, String distance, String time, String averageSpeed, String displacement, boolean running) {
        Intrinsics.checkNotNullParameter(distance, "distance");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(averageSpeed, "averageSpeed");
        Intrinsics.checkNotNullParameter(displacement, "displacement");
        this.name = name;
        this.distance = distance;
        this.time = time;
        this.averageSpeed = averageSpeed;
        this.displacement = displacement;
        this.running = running;
    }

   @Override
    public boolean equals(Object other) {
       // A view equals itself at once; otherwise the null-tolerant areEqual compares name first
       // and then the rest in constructor order, and the first mismatch returns false.
       if(this!=other) {
           if (!(other instanceof SavedTripView)) {
               return false;
           }
           SavedTripView otherView = (SavedTripView)other;
           if (!Intrinsics.areEqual(this.name, otherView.name) ) {
               return false;
           }
           if(!Intrinsics.areEqual(this.distance, otherView.distance) ) {
               return false;
           }

           if(!Intrinsics.areEqual(this.time, otherView.time)) {
               return false;
           }
           if(!Intrinsics.areEqual(this.averageSpeed, otherView.averageSpeed) ) {
               return false;
           }
           if(!Intrinsics.areEqual(this.displacement, otherView.displacement)) {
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
        // Folds name, distance, time, averageSpeed and displacement with multiplier 31, then adds
        // running as 1 or 0. A null name contributes 0 to the first term, and views that differ
        // only in running have hashes exactly 1 apart.
        return (((((this.name == null ? 0 : this.name.hashCode()) * 0x1F + (this.distance == null ? 0 : this.distance.hashCode())) * 0x1F + (this.time == null ? 0 : this.time.hashCode())) * 0x1F + (this.averageSpeed == null ? 0 : this.averageSpeed.hashCode())) * 0x1F + (this.displacement == null ? 0 : this.displacement.hashCode())) * 0x1F + (this.running ? 1 : 0);
    }

    @Override
    public String toString() {
        // A missing name prints as name=null; the other fields follow in constructor order.
        return new StringBuilder().append("SavedTripView(name=").append(this.name).append(", distance=").append(this.distance).append(", time=").append(this.time).append(", averageSpeed=").append(this.averageSpeed).append(", displacement=").append(this.displacement).append(", running=").append(this.running).append(")").toString();
    }
}
