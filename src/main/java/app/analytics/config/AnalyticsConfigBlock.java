package app.analytics.config;

import e.d.b.b.k.k_2;

import k.Unit;
import k.n.a.Function1;
import k.n.b.Lambda;

/**
 * Shared no-op block that applies no settings to its receiver and returns Unit.
 */
public final class AnalyticsConfigBlock extends Lambda implements Function1<k_2, Unit> {
    public static final AnalyticsConfigBlock INSTANCE = new AnalyticsConfigBlock();

    // Leaves the receiver unchanged.
    @Override
    public Unit d(k_2 receiver) {
        return Unit.a;
    }

    public AnalyticsConfigBlock() {
        super(1);
    }
}
