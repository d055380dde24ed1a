/*
 * Coroutine body scheduled by ShowAdCallback: both c and i fetch the owning AdLoader, dismiss its
 * DialogTimeoutHandler dialog, then call load on its AdDisplayer with the owner's activity and
 * return Unit. Because the dismissal comes first, the dialog is gone before load runs.
 */
package app.ads.base;

import f.a.CoroutineScope;

import k.Unit;
import k.l.Continuation;
import k.l.k.a.DebugMetadata;
import k.l.k.a.SuspendLambda;
import k.n.a.Function2;

// Coroutine body that dismisses the dialog and shows the loaded ad.
@DebugMetadata(c = "com.quanoria.android.apps.ads.base.AdLoader$showAd$1$1", f = "AdLoader.kt", l = {}, m = "invokeSuspend")
public final class ShowAdContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AdLoader.ShowAdCallback callback;

    @Override
    public final Object c(CoroutineScope scope, Continuation<? super Unit> completion) {
        AdLoader owner = this.callback.getOwner();
        completion.getContext();
        Unit result = Unit.a;
        e.d.b.c.a.M0(result);
        owner.loader.dismissDialog();
        owner.getAdDisplayer().load(owner.activity);
        return result;
    }

    @Override
    public final Object i(Object result) {
        e.d.b.c.a.M0(result);
        AdLoader owner = callback.getOwner();
        owner.loader.dismissDialog();
        owner.getAdDisplayer().load(owner.activity);
        return Unit.a;
    }

    public ShowAdContinuation(AdLoader.ShowAdCallback callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> f(Object value, Continuation<?> completion) {
        // Builds a fresh instance that shares the same callback but is bound to the new
        // completion, so each start gets its own state.
        return (Continuation<Unit>) (Continuation) new ShowAdContinuation(callback, completion);
    }
}
