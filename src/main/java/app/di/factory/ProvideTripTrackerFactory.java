/*
 * Combines a SavedTripDao and a LocationFilter, each fetched from its own provider at call time,
 * into a new TripManagerImpl on every get() call. No instance is kept, so separate calls get
 * separate objects.
 */
package app.di.factory;

import app.model.database.SavedTripDao;
import app.service.LocationFilter;
import app.ads.data.TripManagerImpl;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ProvideTripTrackerFactory implements Provider {
    public final TripModule module;
    public final Provider<SavedTripDao> databaseManagerProvider;
    public final Provider<LocationFilter> locationValidatorProvider;

    @Override
    public Object get() {
        TripModule module = this.module;
        // Both providers are queried before any null check, so a provider that throws fails before
        // the checks run.
        SavedTripDao databaseManager = databaseManagerProvider.get();
        LocationFilter locationValidator = locationValidatorProvider.get();
        // Dereferencing the module makes a null module fail here; it adds nothing else.
        module.getClass();
        // Either value being null stops construction with a failure naming that parameter.
        Intrinsics.checkNotNullParameter(databaseManager, "databaseManager");
        Intrinsics.checkNotNullParameter(locationValidator, "locationValidator");
        return new TripManagerImpl(databaseManager, locationValidator);
    }

    public ProvideTripTrackerFactory(TripModule module, Provider<SavedTripDao> databaseManagerProvider,
            Provider<LocationFilter> locationValidatorProvider) {
        this.module = module;
        this.databaseManagerProvider = databaseManagerProvider;
        this.locationValidatorProvider = locationValidatorProvider;
    }
}
