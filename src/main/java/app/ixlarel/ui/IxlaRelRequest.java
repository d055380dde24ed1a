package app.ixlarel.ui;

import f.a.z;

import k.n.b.j_2;

public final class IxlaRelRequest {
    public final k.n.a.l_2<String, k.j_2> callback;
    public final z scope;

    public IxlaRelRequest(z scope, k.n.a.l_2<? super String, k.j_2> callback) {
        j_2.e(scope, "scope");
        j_2.e(callback, "callback");
        this.scope = scope;
        // Unchecked cast from the wildcard type so the callback can be stored as taking a String.
        this.callback = (k.n.a.l_2<String, k.j_2>) callback;
    }
}
