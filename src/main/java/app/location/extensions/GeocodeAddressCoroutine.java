/*
 * Turns a latitude and longitude into an address model as the body of a suspending call. The
 * coordinate and Android context are fixed at construction. create copies them into a new instance
 * tied to a completion, and invoke builds that instance and runs invokeSuspend. invokeSuspend asks
 * the platform Geocoder for at most one address, converts it with TransportUtilsKt.toAddressModel,
 * and catches any exception from geocoding instead of letting it escape.
 */
package app.location.extensions;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import app.ixlarel.ui.TransportUtilsKt;
import app.location.model.MAddress;
import app.location.model.MLatLng;

import f.a.z;

import java.util.List;

import k.Result;
import k.Unit;
import k.l.Continuation;
import k.l.k.a.DebugMetadata;
import k.l.k.a.SuspendLambda;
import k.n.a.Function2;
import k.n.b.Intrinsics;

@DebugMetadata(
	c = "com.quanoria.android.apps.location.lib.android.extensions.LocationExtensionsKt$toAddress$2",
	f = "LocationExtensions.kt",
	l = {},
	m = "invokeSuspend")
public final class GeocodeAddressCoroutine extends SuspendLambda implements Function2<z, Continuation<? super MAddress>, Object> {
    public final MLatLng latLng;
    public final Context context;

    public GeocodeAddressCoroutine(MLatLng latLng, Context context, Continuation completion) {
        super(2, completion);
        this.latLng = latLng;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.e(completion, "completion");
        // Each call makes a new instance with the same coordinate and context, so separate runs
        // share no state.
        return (Continuation<Unit>) (Continuation) new GeocodeAddressCoroutine(latLng, context, completion);
    }

    @Override
    public final Object invoke(z scope, Continuation<? super MAddress> completion) { return ((GeocodeAddressCoroutine) (Continuation) create(scope, completion)).invokeSuspend(Unit.a); }

    @Override
    public final Object invokeSuspend(Object $result) {
        e.d.b.c.a.M0($result);
        Object value;
        MLatLng latLng = this.latLng;
        Context context = this.context;
        Intrinsics.e(latLng, "latLng");
        Intrinsics.e(context, "context");
        try {
            // Geocoder lookups can throw, which is why the whole lookup sits inside the try.
            Geocoder geocoder = new Geocoder(context);
            //noinspection deprecation
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            value = addresses != null ? (Address) k.k.b.a(addresses, 0) : null;
        } catch (Throwable error) { value = e.d.b.c.a.L(error); }
        // A value that is a Result.a, or a null, ends as a null address; only a real Address goes
        // on to conversion.
        Address legacyAddress = (Address) (value instanceof Result.a ? null : value);
        return legacyAddress != null ? TransportUtilsKt.toAddressModel(legacyAddress) : null;
    }
}
