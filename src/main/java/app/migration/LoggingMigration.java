package app.migration;

import android.util.Log;

import app.ixlarel.ui.q;

import k.Result;
import k.Unit;
import k.n.b.Intrinsics;

/**
 * Base for schema migrations. Subclasses supply only the SQL in applyChanges. migrate wraps it,
 * logs the outcome under tag "halo" and rethrows any failure.
 */
public abstract class LoggingMigration extends h.y.u.Migration {
    public LoggingMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void applyChanges(h.a0.a.SupportSQLiteDatabase database);

    @Override // h.y.u.Migration
    public final void migrate(h.a0.a.SupportSQLiteDatabase database) {
        Intrinsics.e(database, "database");
        database.l();
        Object result;
        try {
            applyChanges(database);
            result = Unit.INSTANCE;
        } catch (Throwable error) {
            result = e.d.b.c.a.L(error);
        }
        q.h(result);
        boolean success = !(result instanceof Result.Failure);
        // p0 runs only when applyChanges returned normally. k runs on both paths.
        if (success) {
            database.p0();
        }
        database.k();
        Object[] values = {e.b.a.a.a.n("Migration ").append(this.startVersion).append('-').append(this.endVersion).append(", success = ").append(success).append(", exception = ").append(Result.a(result)).toString()};
        Intrinsics.e(values, "values");
        Log.d("halo", k.k.b.b(values, ", ", null, null, 0, null, null, 62));
        Throwable failure = Result.a(result);
        // The failure is rethrown only after logging, so callers see the exception thrown by
        // applyChanges.
        if (failure != null) {
            throw sneakyThrow(failure);
        }
    }

    // Rethrows the failure unchanged, whether it is checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
