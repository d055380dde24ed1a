/*
 * Wraps the DTripDao from its provider in a new TripDatabaseManager on every get() call.
 */
package app.di.factory;

import app.model.database.DTripDao;
import app.model.database.TripDatabaseManager;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ProvideTripRepositoryFactory implements Provider {
    public final TripModule module;
    public final Provider<DTripDao> tripDaoProvider;

    @Override
    public Object get() {
        TripModule module = this.module;
        DTripDao tripDao = tripDaoProvider.get();
        // Dereferencing the module makes a null module fail before the DAO is checked.
        module.getClass();
        // A null DAO stops construction with a failure naming that parameter.
        Intrinsics.checkNotNullParameter(tripDao, "tripDao");
        return new TripDatabaseManager(tripDao);
    }

    public ProvideTripRepositoryFactory(TripModule module, Provider<DTripDao> tripDaoProvider) {
        this.module = module;
        this.tripDaoProvider = tripDaoProvider;
    }
}
