/*
 * Moves trips from the version 2 Trip table into a new lowercase trip table that has an
 * autoincrement id, a date, and start and end coordinates. Rows are read through a cursor over the
 * renamed old table and written one at a time with literal INSERT statements, and each row is
 * logged. The old table is dropped only after the cursor is closed. The work runs inside the
 * transaction from LoggingMigration, so a failure at any row undoes the whole move.
 */
package app.migration;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.time.Instant;

import app.location.model.MLatLng;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class Migration2To3 extends LoggingMigration {
    public static final Migration2To3 instance = new Migration2To3();

    public Migration2To3() {
        super(2, 3);
    }

    @Override // app.migration.LoggingMigration
    public void applyChanges(androidx.sqlite.db.SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // SQLite table names ignore case, so Trip has to be renamed before trip can be created.
        database.execSQL("ALTER TABLE `Trip` RENAME TO `old`");
        database.execSQL("CREATE TABLE IF NOT EXISTS `trip` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `distance` REAL NOT NULL, `time` INTEGER NOT NULL, `date` INTEGER NOT NULL, `start_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `end_longitude` REAL NOT NULL)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_id` ON `trip` (`id`)");
        Cursor cursor = database.query("SELECT * FROM `old`");
        try {
            Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
            while (cursor.moveToNext()) {
                String quotedName = null;
                String name = cursor.isNull(cursor.getColumnIndex("name")) ? null : cursor.getString(cursor.getColumnIndex("name"));
                // Distance is read with getDouble, so it keeps the precision of the REAL column.
                double distance = cursor.getDouble(cursor.getColumnIndex("distance"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                // Old rows have no date, so every copied trip gets the time at which the migration
                // runs.
                long date = Instant.now().toEpochMilli();
                Double startLat = cursor.isNull(cursor.getColumnIndex("start_lat")) ? null : Double.valueOf(cursor.getDouble(cursor.getColumnIndex("start_lat")));
                Double startLng = cursor.isNull(cursor.getColumnIndex("start_lng")) ? null : Double.valueOf(cursor.getDouble(cursor.getColumnIndex("start_lng")));
                MLatLng start = (startLat == null || startLng == null) ? null : new MLatLng(startLat.doubleValue(), startLng.doubleValue());
                // Trips without a start position are not carried over
                if (start != null) {
                    StringBuilder sb = new StringBuilder();
                    // The id column is not listed, so AUTOINCREMENT assigns new ids instead of
                    // keeping the old ones.
                    sb.append("INSERT INTO `trip` (`name`, `distance`, `time`, `date`, `start_latitude`, `start_longitude`, `end_latitude`, `end_longitude`) VALUES (");
                    if (name != null) {
                        // Single quotes are doubled so the name stays one SQL string literal
                        quotedName = '\'' + name.replace("'", "''") + '\'';
                    }
                    sb.append(quotedName == null ? "null" : quotedName);
                    sb.append(", ");
                    sb.append(distance);
                    sb.append(", ");
                    sb.append(time);
                    sb.append(", ");
                    sb.append(date);
                    sb.append(", ");
                    sb.append(start.latitude);
                    sb.append(", ");
                    sb.append(start.longitude);
                    sb.append(", ");
                    // The end columns are NOT NULL and the old table has no end position, so the
                    // start coordinates fill them as well.
                    sb.append(start.latitude);
                    sb.append(", ");
                    sb.append(start.longitude);
                    sb.append(')');
                    database.execSQL(sb.toString());
                }
                // Logged for every row, including rows skipped for having no start; in that case
                // start prints as null.
                Object[] values = {start, name, Double.valueOf(distance), Long.valueOf(time), Long.valueOf(date)};
                Intrinsics.checkNotNullParameter(values, "values");
                Log.d("halo", TextUtils.join(", ", values));
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(cursor, error);
            }
        }
        // On the normal path the cursor is closed before the old table is dropped.
        CloseableKt.closeFinally(cursor, null);
        database.execSQL("DROP TABLE `old`");
    }
}
