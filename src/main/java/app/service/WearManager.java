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
import app.service.WearManager$sendSaveTripConfirmation$1;

import e.d.b.b.a.a0.b.o0;
import e.d.b.b.c.m.l_2;
import e.d.b.b.c.o.m_2;
import e.d.b.b.c.o.w;
import e.d.b.b.j.e0;
import e.d.b.b.k.q.s;
import e.d.b.b.k.q.u;
import e.d.b.b.k.q.u2;
import e.d.b.b.k.q.x;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

/**
 * Passes trips received over the wear data layer to TripListeners, and sends the current location
 * and save confirmations back.
 */
public final class WearManager implements WearSync, e.d.b.b.k.e_2.a {

    /**
     * This is a set, so adding the same listener twice keeps one entry, but every add still reruns
     * updateRegistration.
     */
    public final HashSet<TripListener> listeners;
    public final Context context;

    public WearManager(Context context) {
        this.context = context;
        this.listeners = new HashSet<>();
    }

    public final void updateRegistration() {
        // While listeners exist, items already stored are read once through DataChangedCallback. A
        // data listener is then registered for later changes.
        if (this.listeners.size() > 0) {
            s wearClient = (s) getClient();
            e.d.b.b.c.m.d apiClient = wearClient.h;
            BasePendingResult result = apiClient.a(new e.d.b.b.k.q.q(apiClient));
            m_2.a converter = u.a;
            m_2.b statusMapper = m_2.a;
            e.d.b.b.j.j_2 taskSource = new e.d.b.b.j.j_2<>();
            result.b(new w(result, taskSource, converter, statusMapper));
            e0 task = taskSource.a;
            DataChangedCallback dataChangedCallback = new DataChangedCallback<>(this);
            task.c(e.d.b.b.j.k_2.a, dataChangedCallback);
            e.d.b.b.c.m.c wearClient2 = (s) getClient();
            IntentFilter[] filters = new IntentFilter[1];
            // Matches data-changed broadcasts for the wear scheme on any host.
            IntentFilter filter = new IntentFilter("com.google.android.gms.wearable.DATA_CHANGED");
            filter.addDataScheme("wear");
            filter.addDataAuthority("*", null);
            filters[0] = filter;
            e.d.b.b.c.m.k.k_2 listenerHolder = e.d.b.b.c.k_2.m(this, wearClient2.f, "DataListener");
            e.d.b.b.c.m.k.m_2 registerMethod = new e.d.b.b.k.q.w(this, filters, listenerHolder, null);
            e.d.b.b.c.m.k.q unregisterMethod = new x(this, listenerHolder.c, null);
            o0.j(registerMethod.a.c, "Listener has already been released.");
            o0.j(unregisterMethod.a, "Listener has already been released.");
            // The empty branch below rebuilds the key from this and "DataListener". Both must stay
            // identical for that branch to remove this registration.
            o0.b(e.d.b.b.c.k_2.v(registerMethod.a.c, unregisterMethod.a),
                    "Listener registration and unregistration methods must be constructed with the same ListenerHolder.");
            wearClient2.j.b(wearClient2, registerMethod, unregisterMethod, l_2.g);
        } else if (this.listeners.size() == 0) {
            e.d.b.b.c.m.c wearClient3 = (s) getClient();
            wearClient3.c(e.d.b.b.c.k_2.m(this, wearClient3.f, "DataListener").c);
        }
    }

    /**
     * A new client is built on every call; nothing is cached.
     */
    public final e.d.b.b.k.e_2 getClient() {
        Context context = this.context;
        e.d.b.b.c.m.a.g_2<u2> api = e.d.b.b.k.o.a;
        s client = new s(context, e.d.b.b.c.m.c.a.c);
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
        e.d.b.b.k.e_2 wearClient = getClient();
        String string = this.context.getString(R.string.wearCurrentLocation);
        TransportUtilsKt.sendInfo(wearClient, string, new WearManager$sendCurrentLocation$1(location));
    }

    @Override
    public void sendSaveTripConfirmation() {
        e.d.b.b.k.e_2 wearClient = getClient();
        String string = this.context.getString(R.string.wearSaveTripConfirmation);
        TransportUtilsKt.sendInfo(wearClient, string, WearManager$sendSaveTripConfirmation$1.INSTANCE);
    }

    @Override
    public void a(e.d.b.b.k.g_2 dataEventBuffer) {
        // Items are copied out of the buffer before any listener runs.
        ArrayList<e.d.b.b.k.h_2> items = new ArrayList<>(e.d.b.c.a.E(dataEventBuffer, 10));
        e.d.b.b.c.n.b bufferIterator = new e.d.b.b.c.n.b<>(dataEventBuffer);
        while (bufferIterator.hasNext()) {
            e.d.b.b.k.f_2 event = (e.d.b.b.k.f_2) bufferIterator.next();
            items.add(event.i());
        }
        for (e.d.b.b.k.h_2 item : items) {
            handleDataItem(item);
        }
    }

    public final void handleDataItem(e.d.b.b.k.h_2 item) {
        NewTrip trip = null;
        Uri uri;
        String path;
        if (item != null && (uri = item.Q()) != null) {
            path = uri.getPath();
        } else {
            path = null;
        }
        // Only items whose URI path equals the wearSaveTrip string are handled. A null item or URI
        // gives a null path and is dropped.
        if (!Objects.equals(path, this.context.getString(R.string.wearSaveTrip))) {
            return;
        }
        e.d.b.b.c.k_2.g(item, "dataItem must not be null");
        e.d.b.b.k.l_2 mapItem = new e.d.b.b.k.l_2(item);
        e.d.b.b.k.k_2 dataMap = mapItem.a_4;
        if (dataMap != null) {
            Object result;
            try {
                double distance = dataMap.b("distance");
                Object time = dataMap.a.get("time");
                // A missing time yields epoch 0. A time that is not a Long is reported through d
                // and also falls back to 0.
                long timeMillis = 0L;
                if (time != null) {
                    try {
                        timeMillis = (Long) time;
                    } catch (ClassCastException castError) {
                        e.d.b.b.k.k_2.d("time", time, "long", "<null>", castError);
                    }
                }
                Instant instant = Instant.ofEpochMilli(timeMillis);
                // Only signalAccuracy and currentSpeed are optional. A throw from any b read
                // aborts parsing of this item.
                Double signalAccuracy = TransportUtilsKt.getDoubleOrNull(dataMap, "signalAccuracy");
                Double currentSpeed = TransportUtilsKt.getDoubleOrNull(dataMap, "currentSpeed");
                double startLatitude = dataMap.b("startLatitude");
                double startLongitude = dataMap.b("startLongitude");
                MLatLng start = new MLatLng(startLatitude, startLongitude);
                double endLatitude = dataMap.b("endLatitude");
                double endLongitude = dataMap.b("endLongitude");
                MLatLng end = new MLatLng(endLatitude, endLongitude);
                result = new NewTrip(false, distance, instant, start, end, signalAccuracy, currentSpeed);
            } catch (Throwable error) {
                // Any throw while parsing is captured by L instead of escaping to the caller.
                result = e.d.b.c.a.L(error);
            }
            trip = (NewTrip) TransportUtilsKt.getOrNull(result);
        }
        if (trip != null) {
            // Listeners run on the calling thread. Adding or removing one inside onTripReceived
            // can throw ConcurrentModificationException.
            Iterator<TripListener> iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onTripReceived(trip);
            }
        }
    }
}
