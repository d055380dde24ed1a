/*
 * Implements the trip data access on a Room database. The constructor builds the binding adapters
 * and shared statements once, and each operation later runs through CoroutinesRoom. Writes bind a
 * DTrip into nine columns, turning each Instant into a long through the converter and each
 * coordinate pair into two nullable doubles. Reads rebuild DTrips from a cursor and turn the
 * stored longs back into Instants as epoch milliseconds. Every write opens a transaction and calls
 * setTransactionSuccessful only after the statement succeeds, so an exception ends the transaction
 * uncommitted. The shared delete statements are acquired before use and released afterwards.
 */
package app.model.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.location.model.MLatLng;
import app.time.InstantConverter;
import app.trip.model.DTrip;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DTripDaoImpl implements DTripDao {
  public final RoomDatabase __db;
  
  public final EntityInsertionAdapter<DTrip> __insertionAdapterOfDTrip;
  
  /**
   * Turns each Instant into the long that is bound to the time and date columns. Both adapters
   * call it only at bind time, and this field initializer runs before the constructor body, so it
   * is always set by then.
   */
  public final InstantConverter converter = new InstantConverter();
  
  public final EntityDeletionOrUpdateAdapter<DTrip> __updateAdapterOfDTrip;
  
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;
  
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  
  public DTripDaoImpl(RoomDatabase __db)
  {
    this.__db = __db;
    // Binds parameters in the order of the INSERT column list: 1 is the id, 2 the name, 3 the
    // distance, 4 and 5 the time and date longs, and 6 to 9 the start and end latitude and
    // longitude.
    this.__insertionAdapterOfDTrip = new EntityInsertionAdapter<DTrip>(__db)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, DTrip value)
      {
        statement.bindLong(1, value.id);
        if (value.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.name);
        }
        statement.bindDouble(3, value.distance);
        statement.bindLong(4, converter.fromInstant(value.time));
        statement.bindLong(5, converter.fromInstant(value.date));
        // A missing start point is written as two NULL columns. The reader builds a point only
        // when either column is non-NULL, so this row reads back with a null start point. The end
        // point below follows the same rule.
        if (value.startLatLng != null)
        {
          statement.bindDouble(6, value.startLatLng.latitude);
          statement.bindDouble(7, value.startLatLng.longitude);
        }
        else
        {
          statement.bindNull(6);
          statement.bindNull(7);
        }
        if (value.endLatLng != null)
        {
          statement.bindDouble(8, value.endLatLng.latitude);
          statement.bindDouble(9, value.endLatLng.longitude);
        }
        else
        {
          statement.bindNull(8);
          statement.bindNull(9);
        }
      }
      
      @Override
      public String createQuery()
      {
        // nullif(?, 0) sends an id of 0 as NULL instead of 0. OR ABORT makes any constraint
        // conflict fail this statement and throw.
        return "INSERT OR ABORT INTO `trip` (`id`,`name`,`distance`,`time`,`date`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    // Binds the same nine values as the insertion adapter, then binds the id again as parameter 10
    // for the WHERE clause, so each row is matched by its own id.
    this.__updateAdapterOfDTrip = new EntityDeletionOrUpdateAdapter<DTrip>(__db)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, DTrip value)
      {
        statement.bindLong(1, value.id);
        if (value.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.name);
        }
        statement.bindDouble(3, value.distance);
        statement.bindLong(4, converter.fromInstant(value.time));
        statement.bindLong(5, converter.fromInstant(value.date));
        if (value.startLatLng != null)
        {
          statement.bindDouble(6, value.startLatLng.latitude);
          statement.bindDouble(7, value.startLatLng.longitude);
        }
        else
        {
          statement.bindNull(6);
          statement.bindNull(7);
        }
        if (value.endLatLng != null)
        {
          statement.bindDouble(8, value.endLatLng.latitude);
          statement.bindDouble(9, value.endLatLng.longitude);
        }
        else
        {
          statement.bindNull(8);
          statement.bindNull(9);
        }
        statement.bindLong(10, value.id);
      }
      
      @Override
      public String createQuery()
      {
        // Only a row whose id equals the bound id is rewritten. A trip with no matching row
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `trip` SET `id` = ?,`name` = ?,`distance` = ?,`time` = ?,`date` = ?,`start_latitude` = ?,`start_longitude` = ?,`end_latitude` = ?,`end_longitude` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db)
    {
      @Override
      public String createQuery()
      {
        return "DELETE FROM trip WHERE id == ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db)
    {
      @Override
      public String createQuery()
      {
        return "DELETE FROM trip";
      }
    };
  }
  
  @Override
  public Object insert(final DTrip trip, Continuation<? super Long> continuation)
  {
    // The true flag sends the work to Room's transaction executor. The continuation resumes with
    // the row id returned by insertAndReturnId.
    return CoroutinesRoom.execute(this.__db, true, new Callable<Long>()
    {
      public Long call()
        throws Exception
      {
        // Throws before any transaction opens if this callable runs on the main thread.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try
        {
          EntityInsertionAdapter<DTrip> adapter = __insertionAdapterOfDTrip;
          long _result = adapter.insertAndReturnId(trip);
          // If insertAndReturnId throws, this line is skipped, and endTransaction then ends the
          // transaction without committing the insert.
          __db.setTransactionSuccessful();
          return Long.valueOf(_result);
        }
        finally
        {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
  
  @Override
  public Object getAllDTrips(Continuation<? super List<DTrip>> paramD)
  {
    // Zero bind arguments. The statement returns to Room's pool in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM trip", 0);
    CancellationSignal _cancellationSignal = new CancellationSignal();
    final var _callable = new Callable<List<DTrip>>()
    {
      public List<DTrip> call()
      {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try
        {
          // Column positions are looked up by name once, before the loop. A column missing from
          // the result throws here, before any row is read.
          int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          int distance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          int time = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          int date = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          int startLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "start_latitude");
          int startLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "start_longitude");
          int endLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "end_latitude");
          int endLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "end_longitude");
          // Sized to the row count, so the list does not need to grow while rows are added.
          List<DTrip> _result = new ArrayList<DTrip>(_cursor.getCount());
          while (_cursor.moveToNext())
          {
            long id2 = _cursor.getLong(id);
            String name2 = null;
            if (!_cursor.isNull(name)) {
              name2 = _cursor.getString(name);
            }
            double distance2 = _cursor.getDouble(distance);
            
            Instant time3 = Instant.ofEpochMilli(_cursor.getLong(time));
            
            Instant date3 = Instant.ofEpochMilli(_cursor.getLong(date));
            
            MLatLng startLatLng = null;
            // A point is built when either coordinate column is non-NULL, so a row with only one
            // coordinate still yields an MLatLng. A row with both NULL keeps null.
            if ((!_cursor.isNull(startLatitude)) || (!_cursor.isNull(startLongitude)))
            {
              double startLat = _cursor.getDouble(startLatitude);
              double startLng = _cursor.getDouble(startLongitude);
              startLatLng = new MLatLng(startLat, startLng);
            }
            MLatLng endLatLng = null;
            if ((!_cursor.isNull(endLatitude)) || (!_cursor.isNull(endLongitude)))
            {
              double endLat = _cursor.getDouble(endLatitude);
              double endLng = _cursor.getDouble(endLongitude);
              endLatLng = new MLatLng(endLat, endLng);
            }
            // The argument order matches DTrip's constructor: id, name, distance, time, date,
            // start, end.
            _result.add(new DTrip(id2, name2, distance2, time3, date3, startLatLng, endLatLng));
          }
          return _result;
        }
        finally
        {
          // Closing the cursor and releasing the statement in finally means both happen even when
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    };
    Object result;
    // Inside an open transaction the query runs at once on the calling thread, and the list itself
    // is returned. Otherwise it is dispatched with the false flag, meaning no transaction, and a
    // cancellation signal.
    if (__db.isOpen() && __db.inTransaction())
    {
      result = _callable.call();
    }
    else
    {
      // run the query on the query dispatcher so it can be cancelled
      result = CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, paramD);
    }
    return result;
  }
  
  @Override
  public Object insertAll(final List<DTrip> trips, Continuation<? super Unit> continuation)
  {
    // Writes the whole list through the UPDATE adapter inside one transaction, matching each trip
    // by its id. Either every update is committed, or an exception ends the transaction with none
    // committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>()
    {
      public Unit call()
        throws Exception
      {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try
        {
          EntityDeletionOrUpdateAdapter<DTrip> adapter = __updateAdapterOfDTrip;
          // Binds and runs the update statement once for each trip, in list order.
          adapter.handleMultiple(trips);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
  
  @Override
  public Object deleteById(final long id, Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>()
    {
      public Unit call()
        throws Exception
      {
        // The shared statement is acquired and bound before the transaction starts. It is released
        // in finally so the next call can reuse it.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        
        _stmt.bindLong(1, id);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try
        {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }
  
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>()
    {
      public Unit call()
        throws Exception
      {
        // Follows the same order as deleteById, written out on both paths. On a throw, the
        // transaction is ended uncommitted and the statement released before the exception is
        // rethrown. On success, the same two steps run before returning.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        
        __db.assertNotMainThread();
        __db.beginTransaction();
        Unit _result;
        try
        {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = Unit.INSTANCE;
        }
        catch (Throwable t)
        {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
          throw t;
        }
        __db.endTransaction();
        __preparedStmtOfDeleteAll.release(_stmt);
        return _result;
      }
    }, continuation);
  }
}
