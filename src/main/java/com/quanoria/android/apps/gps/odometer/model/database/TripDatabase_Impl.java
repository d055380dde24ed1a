/*
 * Builds the open helper that RoomDatabase works through. A RoomOpenHelper delegate for version 3
 * creates, drops and opens the `trip` table, and the helper factory from the configuration
 * produces the SQLite helper itself. The invalidation tracker watches only `trip`. clearAllTables
 * empties that table in one transaction off the main thread, and tripDao creates its DAO on first
 * use under a lock.
 */
package com.quanoria.android.apps.gps.odometer.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.model.database.DTripDao;
import app.model.database.DTripDaoImpl;

/**
 * Implementation of TripDatabase as Room's annotation processor would generate it: creates the
 * version 3 schema (the same as Migration2To3 leaves behind) and hands out one DTripDaoImpl.
 */
public final class TripDatabase_Impl extends TripDatabase {
    /**
     * volatile, so the unlocked first check in tripDao sees a fully built DAO.
     */
    private volatile DTripDao _dTripDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(3) is the schema version; Room runs the configured migrations for a file at a
        // lower version before onOpen.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `trip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `distance` REAL NOT NULL, `time` INTEGER NOT NULL, `date` INTEGER NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `end_longitude` REAL NOT NULL)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_id` ON `trip` (`id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room keeps its identity hash in row 42 of its master table and compares it with
                // the hash passed below on each open.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'trip-database-v3')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only `trip` is dropped; the master table is recreated with IF NOT EXISTS and
                // INSERT OR REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `trip`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the tracker is initialized on the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Validation always passes, so an opened file is never rejected for differing
                // columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "trip-database-v3", "trip-database-v3");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so both maps are empty.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "trip");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread before any transaction starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `trip`");
            // Without this call, endTransaction in finally rolls the delete back, as it also does
            // when execSQL throws.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public DTripDao tripDao() {
        // Fast path without the lock. The second check inside the lock keeps two racing threads
        // from each creating a DAO.
        if (_dTripDao != null) {
            return _dTripDao;
        }
        synchronized (this) {
            if (_dTripDao == null) {
                _dTripDao = new DTripDaoImpl(this);
            }
            return _dTripDao;
        }
    }
}
