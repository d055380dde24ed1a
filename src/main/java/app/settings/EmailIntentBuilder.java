/*
 * Fills an Intent as an email draft to the developer address, taking the subject and body from a
 * TitleDescription.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;

import app.trip.model.TitleDescription;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailIntentBuilder extends Lambda<Unit> implements Function1<Intent, Unit> {
    public final TitleDescription content;

    public EmailIntentBuilder(TitleDescription titleDescription) {
        super(1);
        this.content = titleDescription;
    }

    @Override // k.n.a.Function1
    public Unit invoke(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "$receiver");
        intent.setAction("android.intent.action.SENDTO");
        // SENDTO with a bare mailto: URI limits handlers to email apps; the recipient goes in
        // EXTRA_EMAIL as a one-element array.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"developer@samplestudio.example"});
        intent.putExtra("android.intent.extra.SUBJECT", content.title);
        intent.putExtra("android.intent.extra.TEXT", content.description);
        return Unit.INSTANCE;
    }
}
