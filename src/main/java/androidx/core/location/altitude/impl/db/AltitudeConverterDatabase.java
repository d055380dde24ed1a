/*
 * Declares an abstract database type with no members of its own, extended by
 * AltitudeConverterDatabase_Impl.
 */
package androidx.core.location.altitude.impl.db;

import roomdb.RoomDatabaseBase;

public abstract class AltitudeConverterDatabase extends RoomDatabaseBase {
}
