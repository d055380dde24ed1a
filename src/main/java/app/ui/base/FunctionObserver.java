package app.ui.base;

import h.r.y;

import k.n.a.l_2;
import k.n.b.j_2;

/** Observer that forwards every emitted value to the wrapped function. */
public final class FunctionObserver implements y {
    public final l_2 function;

    public FunctionObserver(l_2 function) {
        this.function = function;
    }

    @Override  // h.r.y
    public final void d(Object value) {
        // The function's result goes only to j_2.d with the label shown. It is then dropped,
        // because the observer returns nothing.
        Object result = this.function.d(value);
        j_2.d(result, "invoke(...)");
    }
}
