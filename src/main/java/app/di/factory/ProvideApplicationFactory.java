/*
 * Hands out the Application stored in an AppModule, returning that same instance on every call.
 */
package app.di.factory;

import android.app.Application;

import javax.inject.Provider;

public final class ProvideApplicationFactory implements Provider {
    public final AppModule module;

    @Override
    public Object get() {
        Application application = module.application;
        // Fails with this message when the module holds null, rather than returning it.
        dagger.internal.Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    public ProvideApplicationFactory(AppModule module) {
        this.module = module;
    }
}
