/*
 * Supplies the hooks its database base class calls during setup: a table tracker over the
 * MapParams and Tiles tables, an SQLite helper built from the caller's DbConfig, an empty
 * migration list, an empty set, and a map that registers AltitudeDao and Helpers with no
 * dependencies.
 */
package androidx.core.location.altitude.impl.db;

import altitudedb.AltitudeOpenDelegate;

import kotlinjvm.Checks;

import sqliteconfig.HelperConfiguration;

import roomhelper.OpenHelperCallback;

import roomdb.DbConfig;
import roomdb.TableTracker;

import roommigration.MigrationStep;

import sqliteapi.SqliteHelper;

import shared.AltitudeDao;
import shared.Helpers;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AltitudeConverterDatabase_Impl extends AltitudeConverterDatabase {
    @Override
    public final TableTracker d() {
        // Both maps are created empty and passed to the tracker together with the two table names.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new TableTracker(this, hashMap, hashMap2, "MapParams", "Tiles");
    }

    @Override
    public final SqliteHelper e(DbConfig config) {
        // The callback pairs an open delegate bound to this database with two fixed hash strings,
        // and the helper itself comes from the factory carried in config.
        OpenHelperCallback callback = new OpenHelperCallback(config, new AltitudeOpenDelegate(this), "a73058be8cdc704c1c91080fc24960de", "b5ce57d90279af1adcb53f7dfefc9449");
        Context context = config.context;
        // A null context fails here, before any helper configuration is built; the trailing false
        // is passed through unchanged.
        Checks.paramNotNull("context", context);
        return config.factory.create(new HelperConfiguration(context, config.name, callback, false));
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        // No migration steps exist, so the result is empty whatever map is passed in.
        return Arrays.asList(new MigrationStep[0]);
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        HashMap hashMap = new HashMap();
        // Each registered DAO type maps to an empty list.
        hashMap.put(AltitudeDao.class, Collections.emptyList());
        hashMap.put(Helpers.class, Collections.emptyList());
        return hashMap;
    }
}
