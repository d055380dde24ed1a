/*
 * Fills an Intent for sending plain text, using the TitleDescription title as the subject and its
 * description as the body, for sharing the app and trips.
 */
package app.settings;

import android.content.Intent;

import app.trip.model.TitleDescription;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareTextBuilder extends Lambda<Unit> implements Function1<Intent, Unit> {
    public final TitleDescription content;

    public ShareTextBuilder(TitleDescription titleDescription) {
        super(1);
        this.content = titleDescription;
    }

    @Override // k.n.a.Function1
    public Unit invoke(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "$receiver");
        // The SEND action with type text/plain lets any app that accepts shared text appear in the
        // chooser.
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", content.title);
        intent.putExtra("android.intent.extra.TEXT", content.description);
        return Unit.INSTANCE;
    }
}
