/*
 * Keeps the state of the suspending TransportUtilsKt.createLocationInfo between its suspension
 * points. Its fields hold that function's values, label its resume point, and result the value it
 * resumes with.
 */
package app.location.extensions;

import app.ixlarel.ui.TransportUtilsKt;

import k.l.Continuation;
import k.l.k.a.ContinuationImpl;
import k.l.k.a.DebugMetadata;

@DebugMetadata(c = "com.quanoria.android.apps.location.lib.android.extensions.LocationExtensionsKt",
              f = "LocationExtensions.kt",
              l = {70, 71},
              m = "toMLocation")
public final class ToMLocationContinuation extends ContinuationImpl {
    public Object context;
    public Object legacyLocation;
    public Object readDate;
    public Object location;
    public Object latLng;
    public Object address;
    public int label;
    public Object result;

    public ToMLocationContinuation(Continuation completion) { super(completion); }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes 0x80000001
        // and the lower bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return TransportUtilsKt.createLocationInfo(null, null, null, null, this);
    }
}
