package app.di.factory;

import android.content.Context;

import app.model.database.DTripDao;
import com.example.android.apps.gps.odometer.model.database.migration.FirstMigration;
import com.example.android.apps.gps.odometer.model.database.migration.SecondMigration;
import com.quanoria.android.apps.gps.odometer.model.database.TripDatabase;

import javax.inject.Provider;

import k.n.b.j_2;

public final class ProvideTripDaoFactory implements Provider {
    public final TripModule module;
    public final Provider<Context> contextProvider;

    /**
     * Each call builds a new TripDatabase from a fresh builder and returns only its tripDao.
     * Nothing here keeps the database for reuse.
     */
    @Override
    public Object get() {
        TripModule module = this.module;
        Context context = contextProvider.get();
        module.getClass();
        j_2.e(context, "context");
        j_2.e(context, "context");
        h.y.n.a builder = h.w.m_2.f(context, TripDatabase.class, "odometer_database");
        // Both migrations must be added before the build call below, because the database is built
        // from this builder.
        builder.a(FirstMigration.INSTANCE, SecondMigration.INSTANCE);
        DTripDao tripDao = ((TripDatabase) builder.b()).tripDao();
        e.d.b.c.a.B(tripDao, "Cannot return null from a non-@Nullable @Provides method");
        return tripDao;
    }

    public ProvideTripDaoFactory(TripModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }
}
