/*
 * Lets a Kotlin one-argument function be registered anywhere an androidx Observer is expected.
 */
package app.ui.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Observer that forwards every emitted value to the wrapped function. */
public final class FunctionObserver implements Observer {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The function's return value is discarded but must not be null: a null result makes the
        // check throw, so functions returning Unit fit here.
        Object result = this.function.invoke(value);
        Intrinsics.checkNotNullExpressionValue(result, "invoke(...)");
    }
}
