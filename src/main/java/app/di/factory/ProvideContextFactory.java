/*
 * Supplies the application-level context taken from an AppModule's Application, so callers never
 * get an activity context through it.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ProvideContextFactory implements Provider {
    public final AppModule application;

    /**
     * Static so the same lookup works without a factory instance; get() delegates here with the
     * stored module.
     */
    public static Context provideContext(AppModule module) {
        Context applicationContext = module.application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        return applicationContext;
    }

    @Override
    public Object get() {
        return provideContext(application);
    }

    public ProvideContextFactory(AppModule module) {
        application = module;
    }
}
