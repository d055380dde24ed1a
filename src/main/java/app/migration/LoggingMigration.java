/*
 * Runs a subclass's applyChanges inside one database transaction, commits only if it returns
 * without throwing, logs the outcome, and then rethrows any failure. The outcome is held as either
 * Unit or a kotlin Result.Failure, so the commit, the log line and the rethrow all read the same
 * value.
 */
package app.migration;

import android.util.Log;

import android.text.TextUtils;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import text.util.StringHelper;

public abstract class LoggingMigration extends androidx.room.migration.Migration {
    public LoggingMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    /**
     * Called inside the transaction opened by migrate, so everything it runs is rolled back
     * together if it throws.
     */
    public abstract void applyChanges(androidx.sqlite.db.SupportSQLiteDatabase database);

    @Override // androidx.room.migration.Migration
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        database.beginTransaction();
        Object result;
        try {
            applyChanges(database);
            result = Unit.INSTANCE;
        } catch (Throwable error) {
            result = kotlin.ResultKt.createFailure(error);
        }
        // Without setTransactionSuccessful, endTransaction rolls back every change that
        // applyChanges made.
        boolean success = !(result instanceof Result.Failure);
        if (success) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();
        // Produces, e.g., "Migration 1-2, success = true, exception = null" under the tag halo.
        Object[] values = {StringHelper.newBuilder("Migration ").append(this.startVersion).append('-').append(this.endVersion).append(", success = ").append(success).append(", exception = ").append(exceptionOrNull(result)).toString()};
        Intrinsics.checkNotNullParameter(values, "values");
        Log.d("halo", TextUtils.join(", ", values));
        Throwable failure = exceptionOrNull(result);
        if (failure != null) {
            // sneakyThrow returns RuntimeException only so that this throw statement compiles; the
            // call itself throws the original throwable and never returns.
            throw sneakyThrow(failure);
        }
    }

    // The exception of a failed Result, else null
    private static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    // Rethrows the failure unchanged, whether it is checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
