/*
 * Shared no-op function over a wearable DataMap that returns Unit; reuse INSTANCE rather than
 * allocating a new one.
 */
package app.analytics.config;

import com.google.android.gms.wearable.DataMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyDataMapBlock extends Lambda<Unit> implements Function1<DataMap, Unit> {
    public static final EmptyDataMapBlock INSTANCE = new EmptyDataMapBlock();

    // Leaves the receiver unchanged.
    @Override
    public Unit invoke(DataMap receiver) {
        return Unit.INSTANCE;
    }

    public EmptyDataMapBlock() {
        // Arity 1 matches the single DataMap parameter of invoke.
        super(1);
    }
}
