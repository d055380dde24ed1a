/*
 * Connects the app with a paired watch over the Wearable Data Layer. For outgoing data,
 * sendCurrentLocation and sendSaveTripConfirmation publish data maps under paths read from string
 * resources. For incoming data, the set of TripListeners drives registration: while it is
 * non-empty, the manager receives data-change events and also replays the stored data items
 * through DataChangedCallback. Both routes end in handleDataItem, which keeps only save-trip
 * items, parses each into a NewTrip and passes it to every listener. addListener and
 * removeListener change the shared set and then re-run updateRegistration.
 */
package app.service;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import com.quanoria.android.apps.gps.odometer.R;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.ixlarel.ui.TransportUtilsKt;
import app.location.model.MLatLng;
import app.location.model.MLocation;
import app.trip.model.NewTrip;
import app.analytics.config.EmptyDataMapBlock;

import com.google.android.gms.common.data.DataBufferIterator;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class WearManager implements WearSync, DataClient.OnDataChangedListener {

    /**
     * Being a set, adding the same listener twice keeps one entry, so that listener is told once
     * per trip.
     */
    public final HashSet<TripListener> listeners;
    public final Context context;

    public WearManager(Context context) {
        this.context = context;
        this.listeners = new HashSet<>();
    }

    /**
     * Runs after every listener change. With listeners present, it fetches all current data items
     * so that items already stored are delivered, then adds this object as a change listener. With
     * none, it removes the listener. Because each add repeats the query, stored save-trip items
     * are delivered again to every listener in the set.
     */
    public final void updateRegistration() {
        if (this.listeners.size() > 0) {
            Task task = getClient().getDataItems();
            DataChangedCallback dataChangedCallback = new DataChangedCallback<>(this);
            // The query result is handled on the main thread.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, dataChangedCallback);
            IntentFilter[] filters = new IntentFilter[1];
            IntentFilter filter = new IntentFilter("com.google.android.gms.wearable.DATA_CHANGED");
            filter.addDataScheme("wear");
            filter.addDataAuthority("*", null);
            filters[0] = filter;
            getClient().addListener(this);
        } else if (this.listeners.size() == 0) {
            getClient().removeListener(this);
        }
    }

    /**
     * A client is obtained anew on every call, not cached in a field.
     */
    public final DataClient getClient() {
        Context context = this.context;
        DataClient client = Wearable.getDataClient(context);
        return client;
    }

    @Override
    public void addListener(TripListener tripListener) {
        this.listeners.add(tripListener);
        updateRegistration();
    }

    @Override
    public void removeListener(TripListener tripListener) {
        this.listeners.remove(tripListener);
        updateRegistration();
    }

    @Override
    public void sendCurrentLocation(MLocation location) {
        DataClient wearClient = getClient();
        String string = this.context.getString(R.string.wearCurrentLocation);
        // The path comes from a string resource, and the lambda writes the fix's fields into the
        // outgoing map.
        TransportUtilsKt.sendInfo(wearClient, string, new WearManager$sendCurrentLocation$1(location));
    }

    @Override
    public void sendSaveTripConfirmation() {
        String string = this.context.getString(R.string.wearSaveTripConfirmation);
        // The confirmation carries only its path. Its map content comes from EmptyDataMapBlock.
        TransportUtilsKt.sendInfo(getClient(), string, EmptyDataMapBlock.INSTANCE);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        // The list is presized from the buffer's size when the buffer is a Collection, and to 10
        // otherwise. Items are first copied out, then handled in a second pass.
        ArrayList<DataItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dataEventBuffer, 10));
        DataBufferIterator bufferIterator = new DataBufferIterator<>(dataEventBuffer);
        while (bufferIterator.hasNext()) {
            DataEvent event = (DataEvent) bufferIterator.next();
            items.add(event.getDataItem());
        }
        for (DataItem item : items) {
            handleDataItem(item);
        }
    }

    /**
     * Returns without effect unless the item's URI path equals the save-trip resource string. A
     * null item or null URI gives a null path and is dropped.
     */
    public final void handleDataItem(DataItem item) {
        NewTrip trip = null;
        Uri uri;
        String path;
        if (item != null && (uri = item.getUri()) != null) {
            path = uri.getPath();
        } else {
            path = null;
        }
        if (!Objects.equals(path, this.context.getString(R.string.wearSaveTrip))) {
            return;
        }
        // The path check above already rules out a null item here.
        Preconditions.checkNotNull(item, "dataItem must not be null");
        DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();
        if (dataMap != null) {
            Object result;
            try {
                double distance = dataMap.getDouble("distance");
                Object time = dataMap.get("time");
                // A missing time yields epoch 0. A time that is not a Long also falls back to 0.
                long timeMillis = 0L;
                if (time != null) {
                    try {
                        timeMillis = (Long) time;
                    } catch (ClassCastException castError) {
                    }
                }
                // For example, a stored time of 1500 gives an instant 1.5 seconds after the epoch.
                Instant instant = Instant.ofEpochMilli(timeMillis);
                // Only signalAccuracy and currentSpeed are optional. A throw from any getDouble read
                // aborts parsing of this item.
                Double signalAccuracy = TransportUtilsKt.getDoubleOrNull(dataMap, "signalAccuracy");
                Double currentSpeed = TransportUtilsKt.getDoubleOrNull(dataMap, "currentSpeed");
                double startLatitude = dataMap.getDouble("startLatitude");
                double startLongitude = dataMap.getDouble("startLongitude");
                MLatLng start = new MLatLng(startLatitude, startLongitude);
                double endLatitude = dataMap.getDouble("endLatitude");
                double endLongitude = dataMap.getDouble("endLongitude");
                MLatLng end = new MLatLng(endLatitude, endLongitude);
                result = new NewTrip(false, distance, instant, start, end, signalAccuracy, currentSpeed);
            } catch (Throwable error) {
                // Any throw while parsing is captured by createFailure instead of escaping to the
                // caller.
                result = ResultKt.createFailure(error);
            }
            trip = TransportUtilsKt.getOrLogFailure(result);
        }
        // Listeners are called only when a non-null trip comes back. They all get the same NewTrip
        // instance, in the HashSet's unspecified order.
        if (trip != null) {
            Iterator<TripListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onTripReceived(trip);
            }
        }
    }
}
