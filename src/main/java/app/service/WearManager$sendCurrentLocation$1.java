/*
 * Fills a Wearable DataMap with one location fix for sending to a watch. It always writes latitude
 * and longitude, and writes speed and accuracy only when they are known. The fix is captured at
 * construction and read each time invoke runs.
 */
package app.service;

import app.location.model.MLocation;

import com.google.android.gms.wearable.DataMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WearManager$sendCurrentLocation$1 extends Lambda<Unit> implements Function1<DataMap, Unit> {
    public final MLocation location;

    public WearManager$sendCurrentLocation$1(MLocation location) {
        // An arity of 1 matches the single DataMap argument that invoke takes.
        super(1);
        this.location = location;
    }

    @Override
    public Unit invoke(DataMap dataMap) {
        double latitude = location.latLng.latitude;
        dataMap.putDouble("latitude", latitude);
        double longitude = location.latLng.longitude;
        dataMap.putDouble("longitude", longitude);
        Number speed = location.speed;
        // When speed is null the key is left out of the map instead of storing a placeholder
        // number. Accuracy below is handled the same way.
        if (speed != null) {
            double doubleValue = speed.doubleValue();
            dataMap.putDouble("speed", doubleValue);
        }
        Number accuracy = location.accuracy;
        if (accuracy != null) {
            double doubleValue = accuracy.doubleValue();
            dataMap.putDouble("accuracy", doubleValue);
        }
        return Unit.INSTANCE;
    }
}
