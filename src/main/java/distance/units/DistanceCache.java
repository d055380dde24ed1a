/*
 * Holds one static, nullable pair of a location and a double in conversionCache, shared through
 * the class rather than its instance.
 */
package distance.units;

import app.location.model.MLatLng;

import kotlin.Pair;

public final class DistanceCache {
    public static final DistanceCache instance = new DistanceCache();

    public static Pair<MLatLng, Double> conversionCache;
}
