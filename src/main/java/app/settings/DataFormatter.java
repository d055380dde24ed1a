/*
 * Formats trip measurements given in meters, meters per second, and an Instant duration into
 * display text.
 */
package app.settings;

import java.time.Instant;

public interface DataFormatter {
    String formatAccuracy(double meters);

    String formatCalories(double meters);

    String formatDistance(double meters);

    String formatDuration(Instant time);

    String formatSpeed(double metersPerSecond);
}
