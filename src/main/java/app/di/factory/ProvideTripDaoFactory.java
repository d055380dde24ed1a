/*
 * Opens the trip Room database from the provided context and returns only its trip DAO. Each get()
 * call repeats the whole build, so nothing is shared between calls.
 */
package app.di.factory;

import android.content.Context;

import app.model.database.DTripDao;
import app.migration.Migration1To2;
import app.migration.Migration2To3;
import com.quanoria.android.apps.gps.odometer.model.database.TripDatabase;

import javax.inject.Provider;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dagger.internal.Preconditions;

public final class ProvideTripDaoFactory implements Provider {
    public final TripModule module;
    public final Provider<Context> contextProvider;

    @Override
    public Object get() {
        TripModule module = this.module;
        Context context = contextProvider.get();
        module.getClass();
        // The file name decides which database is opened; a different name would open a new, empty
        // database instead of the existing one.
        RoomDatabase.Builder<TripDatabase> builder = Room.databaseBuilder(context, TripDatabase.class, "odometer_database");
        // Lets Room upgrade stored databases through the 1→2 and 2→3 steps; without a matching
        // migration path Room fails when opening an older file.
        builder.addMigrations(Migration1To2.instance, Migration2To3.instance);
        DTripDao tripDao = builder.build().tripDao();
        // Fails with this message if the database returns no DAO.
        Preconditions.checkNotNull(tripDao, "Cannot return null from a non-@Nullable @Provides method");
        return tripDao;
    }

    public ProvideTripDaoFactory(TripModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }
}
