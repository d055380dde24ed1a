package app.service;

import app.location.model.MLocation;

import kotlin.math.MathKt;

public final class BetterLocationFilter implements LocationFilter {
    // Rejects fixes with unknown or poor accuracy, and fixes where both this and the last one are stationary.
    @Override
    public boolean isBetterLocation(MLocation location, MLocation lastLocation) {
        // The first fix is accepted before any accuracy check, even when its accuracy is unknown.
        if (lastLocation == null) {
            return true;
        }
        Double accuracy = location.accuracy;
        // Exactly 200.0 still passes. Only larger values are rejected.
        if (accuracy == null || accuracy.doubleValue() > 200.0d) {
            return false;
        }
        Double speed = location.speed;
        // A null speed is treated the same as A0 yielding 0.
        if ((speed != null ? MathKt.roundToInt(speed.doubleValue()) : 0) == 0) {
            Double lastSpeed = lastLocation.speed;
            if ((lastSpeed != null ? MathKt.roundToInt(lastSpeed.doubleValue()) : 0) == 0) {
                return false;
            }
        }
        return true;
    }
}
