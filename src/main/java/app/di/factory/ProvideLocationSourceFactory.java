/*
 * Returns a new BetterLocationFilter on every call; it takes no inputs, and the TripModule is only
 * dereferenced, so a null module fails.
 */
package app.di.factory;

import app.service.BetterLocationFilter;

import javax.inject.Provider;

public final class ProvideLocationSourceFactory implements Provider {
    public final TripModule module;

    @Override
    public Object get() {
        module.getClass();
        return new BetterLocationFilter();
    }

    public ProvideLocationSourceFactory(TripModule module) {
        this.module = module;
    }
}
