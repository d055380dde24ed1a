/*
 * A configuration step that leaves the Intent untouched; its shared instance is the default extra
 * step for URL intents that need nothing beyond an action and data.
 */
package app.settings;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyIntentConfig extends Lambda<Unit> implements Function1<Intent, Unit> {
    public static final EmptyIntentConfig instance = new EmptyIntentConfig();

    public EmptyIntentConfig() {
        super(1);
    }

    @Override // k.n.a.Function1
    public Unit invoke(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "$receiver");
        return Unit.INSTANCE;
    }
}
