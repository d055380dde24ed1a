/*
 * Converts an Instant to its milliseconds since the epoch as a long.
 */
package app.time;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class InstantConverter {
    public final long fromInstant(Instant instant) {
        Intrinsics.checkNotNullParameter(instant, "instant");
        return instant.toEpochMilli();
    }
}
