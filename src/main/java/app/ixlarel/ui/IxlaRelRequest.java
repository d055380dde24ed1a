/*
 * Bundles the coroutine scope a catalog request runs in with the callback that gets the fetched
 * text; IxlaRelSdk builds one with IxlaRelSaveLambda and hands it to the request coroutine.
 */
package app.ixlarel.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class IxlaRelRequest {
    public final Function1<String, Unit> callback;
    public final CoroutineScope scope;

    public IxlaRelRequest(CoroutineScope scope, Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.scope = scope;
        // The cast drops the wildcard; a function that takes any supertype of String can still be
        // called with a String.
        this.callback = (Function1<String, Unit>) callback;
    }
}
