/*
 * Declares the coroutine-based data access for stored trips. Each method takes a Continuation and
 * returns Object, and together they cover inserting one trip with its new id, reading every trip,
 * bulk writing and deleting.
 */
package app.model.database;

import app.trip.model.DTrip;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public abstract interface DTripDao
{
  public abstract Object insert(DTrip paramDTrip, Continuation<? super Long> paramD);
  
  public abstract Object getAllDTrips(Continuation<? super List<DTrip>> paramD);
  
  public abstract Object insertAll(List<DTrip> paramList, Continuation<? super Unit> paramD);
  
  public abstract Object deleteAll(Continuation<? super Unit> paramD);
  
  public abstract Object deleteById(long paramLong, Continuation<? super Unit> paramD);
}
