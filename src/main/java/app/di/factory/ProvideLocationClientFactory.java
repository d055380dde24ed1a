/*
 * Creates a new WearManager around the context from the supplied provider on each get() call; the
 * LocationModule only has to be non-null.
 */
package app.di.factory;

import android.content.Context;

import app.service.WearManager;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ProvideLocationClientFactory implements Provider {
    public final LocationModule module;
    public final Provider<Context> contextProvider;

    @Override
    public Object get() {
        LocationModule module = this.module;
        Context context = contextProvider.get();
        // Dereferencing the module makes a null module fail before the context is checked.
        module.getClass();
        // A null context aborts before the WearManager is built.
        Intrinsics.checkNotNullParameter(context, "context");
        return new WearManager(context);
    }

    public ProvideLocationClientFactory(LocationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }
}
