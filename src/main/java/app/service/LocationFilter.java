/*
 * Decides whether a new location fix should be accepted over the last one.
 */
package app.service;

import app.location.model.MLocation;

public interface LocationFilter {
    boolean isBetterLocation(MLocation location, MLocation lastLocation);
}
