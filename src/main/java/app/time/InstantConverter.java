package app.time;

import java.time.Instant;

import k.n.b.Intrinsics;

public final class InstantConverter {
    /**
     * Milliseconds since the epoch; toEpochMilli throws ArithmeticException when the instant lies
     * beyond the long range.
     */
    public final long toMillis(Instant instant) {
        Intrinsics.e(instant, "instant");
        return instant.toEpochMilli();
    }
}
