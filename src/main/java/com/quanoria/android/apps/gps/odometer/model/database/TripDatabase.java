package com.quanoria.android.apps.gps.odometer.model.database;

import androidx.room.RoomDatabase;

import app.model.database.DTripDao;

/**
 * The app's Room database "odometer_database", version 3, with the one table `trip` (rows are
 * DTrip). Room.databaseBuilder loads its implementation, TripDatabase_Impl, from this package.
 */
public abstract class TripDatabase extends RoomDatabase {
    public abstract DTripDao tripDao();
}
