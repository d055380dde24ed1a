package app.model.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.coroutines.CoroutineHelper;
import app.location.model.MLatLng;
import app.model.database.converter.InstantConverter;
import app.trip.model.DTrip;

import f.a.CancellableContinuationImpl;
import f.a.CoroutineDispatcher;
import f.a.GlobalScope;
import f.a.Job;

import h.a0.a.SupportSQLiteStatement;
import h.w.m_2;
import h.y.CoroutinesRoom;
import h.y.EntityDeletionOrUpdateAdapter;
import h.y.EntityInsertionAdapter;
import h.y.RoomDatabase;
import h.y.RoomSQLiteQuery;
import h.y.SharedSQLiteStatement;
import h.y.TransactionElement;
import h.y.v.DBUtil;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import k.Unit;
import k.l.Continuation;
import k.l.CoroutineContext;

/**
 * Room DAO for the `trip` table. Its insert, update and delete statements are built once per
 * instance and reused on every call.
 */
public final class DTripDaoImpl implements DTripDao {
  public final RoomDatabase __db;
  
  public final EntityInsertionAdapter<DTrip> __insertionAdapterOfDTrip;
  
  public final InstantConverter converter = new InstantConverter();
  
  public final EntityDeletionOrUpdateAdapter<DTrip> __updateAdapterOfDTrip;
  
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;
  
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  
  public DTripDaoImpl(RoomDatabase __db)
  {
    this.__db = __db;
    this.__insertionAdapterOfDTrip = new EntityInsertionAdapter<DTrip>(__db)
    {
      @Override
      public void e(SupportSQLiteStatement statement, DTrip value)
      {
        // Placeholder order must match the column list in c(): 1 is id, 2 is name, 3 is distance,
        // 4 is time, 5 is date, 6-7 are the start point and 8-9 are the end point.
        statement.o0(1, value.id);
        if (value.name == null) {
          statement.L(2);
        } else {
          statement.v(2, value.name);
        }
        statement.P(3, value.distance);
        // time and date are written through converter.fromInstant and read back with
        // Instant.ofEpochMilli in getAllDTrips, so the two must stay in step.
        statement.o0(4, converter.fromInstant(value.time));
        statement.o0(5, converter.fromInstant(value.date));
        // A null point sends both of its columns through L, so a missing point occupies two
        // columns.
        if (value.startLatLng != null)
        {
          statement.P(6, value.startLatLng.latitude);
          statement.P(7, value.startLatLng.longitude);
        }
        else
        {
          statement.L(6);
          statement.L(7);
        }
        if (value.endLatLng != null)
        {
          statement.P(8, value.endLatLng.latitude);
          statement.P(9, value.endLatLng.longitude);
        }
        else
        {
          statement.L(8);
          statement.L(9);
        }
      }
      
      @Override
      public String c()
      {
        // nullif(?, 0) writes an id of 0 as NULL rather than 0.
        return "INSERT OR ABORT INTO `trip` (`id`,`name`,`distance`,`time`,`date`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfDTrip = new EntityDeletionOrUpdateAdapter<DTrip>(__db)
    {
      @Override
      public void e(SupportSQLiteStatement statement, DTrip value)
      {
        // These are the same nine bindings as the insert adapter, plus id again at 10 for the
        // WHERE clause, so id is both set and matched.
        statement.o0(1, value.id);
        if (value.name == null) {
          statement.L(2);
        } else {
          statement.v(2, value.name);
        }
        statement.P(3, value.distance);
        statement.o0(4, converter.fromInstant(value.time));
        statement.o0(5, converter.fromInstant(value.date));
        if (value.startLatLng != null)
        {
          statement.P(6, value.startLatLng.latitude);
          statement.P(7, value.startLatLng.longitude);
        }
        else
        {
          statement.L(6);
          statement.L(7);
        }
        if (value.endLatLng != null)
        {
          statement.P(8, value.endLatLng.latitude);
          statement.P(9, value.endLatLng.longitude);
        }
        else
        {
          statement.L(8);
          statement.L(9);
        }
        statement.o0(10, value.id);
      }
      
      @Override
      public String c()
      {
        return "UPDATE OR ABORT `trip` SET `id` = ?,`name` = ?,`distance` = ?,`time` = ?,`date` = ?,`start_latitude` = ?,`start_longitude` = ?,`end_latitude` = ?,`end_longitude` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db)
    {
      @Override
      public String c()
      {
        return "DELETE FROM trip WHERE id == ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db)
    {
      @Override
      public String c()
      {
        return "DELETE FROM trip";
      }
    };
  }
  
  @Override
  public Object insert(final DTrip trip, Continuation<? super Long> continuation)
  {
    return CoroutinesRoom.a(this.__db, true, new Callable<Long>()
    {
      public Long call()
        throws Exception
      {
        // g() comes before the try and h() is in finally, so h() runs whether the insert succeeds
        // or throws. l() is reached only after the insert returned.
        __db.a();
        __db.g();
        try
        {
          EntityInsertionAdapter<DTrip> adapter = __insertionAdapterOfDTrip;
          SupportSQLiteStatement _stmt = adapter.a();
          long _result;
          try
          {
            adapter.e(_stmt, trip);
            _result = _stmt.C0();
          }
          catch (Throwable t)
          {
            // On failure the statement goes to d() before the exception is rethrown, and l() is
            // skipped.
            adapter.d(_stmt);
            throw t;
          }
          // free the adapter's shared statement again
          if (_stmt == adapter.c) {
            adapter.a.set(false);
          }
          __db.l();
          return Long.valueOf(_result);
        }
        finally
        {
          __db.h();
        }
      }
    }, continuation);
  }
  
  @Override
  public Object getAllDTrips(Continuation<? super List<DTrip>> paramD)
  {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.c("SELECT * FROM trip", 0);
    CancellationSignal _cancellationSignal = new CancellationSignal();
    final var _callable = new Callable<List<DTrip>>()
    {
      public List<DTrip> call()
      {
        Cursor _cursor = DBUtil.c(__db, _statement, false, null);
        try
        {
          // Column indexes are looked up by name once, before the loop, so the column order of
          // SELECT * does not matter.
          int id = m_2.g(_cursor, "id");
          int name = m_2.g(_cursor, "name");
          int distance = m_2.g(_cursor, "distance");
          int time = m_2.g(_cursor, "time");
          int date = m_2.g(_cursor, "date");
          int startLatitude = m_2.g(_cursor, "start_latitude");
          int startLongitude = m_2.g(_cursor, "start_longitude");
          int endLatitude = m_2.g(_cursor, "end_latitude");
          int endLongitude = m_2.g(_cursor, "end_longitude");
          // getCount sizes the list up front. An empty table yields an empty list, never null.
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
            // A point is built when either of its columns is non-null, so only two nulls give a
            // null point. This matches how the adapters store a missing point.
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
            _result.add(new DTrip(id2, name2, distance2, time3, date3, startLatLng, endLatLng));
          }
          return _result;
        }
        finally
        {
          // The cursor is closed and d() is called on the query even when mapping a row throws.
          _cursor.close();
          _statement.d();
        }
      }
    };
    Object result;
    // When both j() and f() hold, the callable runs directly on the calling thread and its list is
    // returned as is.
    if (__db.j() && __db.f())
    {
      result = _callable.call();
    }
    else
    {
      // run the query on the query dispatcher so it can be cancelled
      CoroutineContext context = ((k.l.k.a.c) paramD).i;
      TransactionElement transactionElement = context.get(TransactionElement.g);
      CoroutineDispatcher dispatcher = m_2.h(__db);
      CancellableContinuationImpl cancellable = new CancellableContinuationImpl(CoroutineHelper.intercepted(paramD), 1);
      cancellable.w();
      Job job = CoroutineHelper.launch(GlobalScope.g, dispatcher, null, new h.y.c(cancellable, null, dispatcher, _callable, _cancellationSignal), 2, null);
      cancellable.g(new h.y.d(job, dispatcher, _callable, _cancellationSignal));
      result = cancellable.r();
    }
    return result;
  }
  
  @Override
  public Object insertAll(final List<DTrip> trips, Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.a(__db, true, new Callable<Unit>()
    {
      public Unit call()
        throws Exception
      {
        __db.a();
        __db.g();
        try
        {
          EntityDeletionOrUpdateAdapter<DTrip> adapter = __updateAdapterOfDTrip;
          SupportSQLiteStatement _stmt = adapter.a();
          try
          {
            // An empty list executes no statement, yet l() and h() still run. d(_stmt) in the
            // inner finally runs before l(), whether the loop finishes or throws.
            for (DTrip trip : trips)
            {
              adapter.e(_stmt, trip);
              _stmt.C();
            }
          }
          finally
          {
            adapter.d(_stmt);
          }
          __db.l();
          return Unit.a;
        }
        finally
        {
          __db.h();
        }
      }
    }, continuation);
  }
  
  @Override
  public Object deleteById(final long id, Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.a(this.__db, true, new Callable<Unit>()
    {
      public Unit call()
        throws Exception
      {
        // The id is bound before g(). In finally, h() runs before the release check on both
        // success and failure.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.a();
        
        _stmt.o0(1, id);
        __db.a();
        __db.g();
        try
        {
          _stmt.C();
          __db.l();
          return Unit.a;
        }
        finally
        {
          __db.h();
          if (_stmt == __preparedStmtOfDeleteById.c) {
            __preparedStmtOfDeleteById.a.set(false);
          }
        }
      }
    }, continuation);
  }
  
  @Override
  public Object deleteAll(Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.a(this.__db, true, new Callable<Unit>()
    {
      public Unit call()
        throws Exception
      {
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.a();
        
        __db.a();
        __db.g();
        Unit _result;
        try
        {
          // On failure, h() runs and then d(_stmt) before the rethrow. On success, h() runs first
          // and the a flag is cleared only when _stmt is the instance held in c.
          _stmt.C();
          __db.l();
          _result = Unit.a;
        }
        catch (Throwable t)
        {
          __db.h();
          __preparedStmtOfDeleteAll.d(_stmt);
          throw t;
        }
        __db.h();
        if (_stmt == __preparedStmtOfDeleteAll.c) {
          __preparedStmtOfDeleteAll.a.set(false);
        }
        return _result;
      }
    }, continuation);
  }
}
