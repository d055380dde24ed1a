package app.analytics.config;

import com.google.android.gms.wearable.DataMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared no-op block that applies no settings to its receiver and returns Unit.
 */
public final class AnalyticsConfigBlock extends Lambda<Unit> implements Function1<DataMap, Unit> {
    public static final AnalyticsConfigBlock INSTANCE = new AnalyticsConfigBlock();

    // Leaves the receiver unchanged.
    @Override
    public Unit invoke(DataMap receiver) {
        return Unit.INSTANCE;
    }

    public AnalyticsConfigBlock() {
        super(1);
    }
}
