/*
 * Rebuilds the Trip table for version 2: the old table is renamed aside, a new Trip is created
 * with uid and speed sum/count columns, the rows are copied over, and the renamed table is
 * dropped.
 */
package app.migration;

import kotlin.jvm.internal.Intrinsics;

public final class Migration1To2 extends LoggingMigration {
    public static final Migration1To2 instance = new Migration1To2();

    public Migration1To2() {
        super(1, 2);
    }

    @Override // app.migration.LoggingMigration
    public void applyChanges(androidx.sqlite.db.SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        database.execSQL("ALTER TABLE Trip RENAME TO tmp;");
        database.execSQL("CREATE TABLE Trip(uid INTEGER NOT NULL PRIMARY KEY, name TEXT, distance REAL NOT NULL, time INTEGER NOT NULL, speed_sum REAL NOT NULL, speed_count INTEGER NOT NULL, start_lat REAL, start_lng REAL);");
        // Each old average_speed becomes speed_sum with a speed_count of 1, so sum divided by
        // count still equals the old average.
        database.execSQL("INSERT INTO Trip(uid, name, distance, time, speed_sum, speed_count, start_lat, start_lng) SELECT id, name, distance, time, average_speed, 1, start_lat, start_lng FROM tmp;");
        database.execSQL("DROP TABLE tmp;");
    }
}
