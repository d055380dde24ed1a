/*
 * Fills an Intent that views a URL, then hands the Intent to a further configuration step.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewUrlBuilder extends Lambda<Unit> implements Function1<Intent, Unit> {
    public final Function1<Intent, Unit> configure;
    public final String url;

    public ViewUrlBuilder(String url, Function1 configure) {
        super(1);
        this.url = url;
        this.configure = configure;
    }

    @Override // k.n.a.Function1
    public Unit invoke(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "$receiver");
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(this.url);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
        intent.setData(uri);
        // Runs last, after the action and data are set, so the step can add extras such as an SMS
        // body or replace earlier values.
        this.configure.invoke(intent);
        return Unit.INSTANCE;
    }
}
