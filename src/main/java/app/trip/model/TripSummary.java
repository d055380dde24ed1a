/*
 * A read-only view of a trip's distance, average speed, time and straight-line distance.
 */
package app.trip.model;

import java.time.Instant;

public interface TripSummary {
  public double getDistance();

  public double getAverageSpeed();

  Instant getTime();

  public double getStraightLineDistance();
}
