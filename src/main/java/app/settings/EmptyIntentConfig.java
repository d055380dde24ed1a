package app.settings;

import android.content.Intent;

import k.Unit;
import k.n.a.Function1;
import k.n.b.Intrinsics;
import k.n.b.Lambda;

/**
 * No-op configuration for URLs needing no extras. It holds no state, so one shared instance serves
 * every caller.
 */
public final class EmptyIntentConfig extends Lambda implements Function1<Intent, Unit> {
    public static final EmptyIntentConfig instance = new EmptyIntentConfig();

    public EmptyIntentConfig() {
        super(1);
    }

    @Override // k.n.a.Function1
    public Unit invoke(Intent intent) {
        Intrinsics.e(intent, "$receiver");
        return Unit.INSTANCE;
    }
}
