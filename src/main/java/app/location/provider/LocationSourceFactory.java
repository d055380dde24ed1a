package app.location.provider;

import android.content.Context;

public final class LocationSourceFactory {
    public final Context context;
    public final LocationReader.LocationCallback listener;
    public final LocationReader.RequestParams params;

    public LocationSourceFactory(Context context, LocationReader.LocationCallback locationCallback, LocationReader.RequestParams requestParams) {
        this.context = context;
        this.listener = locationCallback;
        this.params = requestParams;
    }

    /**
     * Unspecified gives the GPS reader. Fused passes its accuracy on as the fused priority.
     * Bluetooth gets a reader whose last argument is null. Any other subtype throws.
     * (The Bluetooth reader is left out of the build, so Bluetooth throws as well.)
     */
    public final LocationReader createSource(LocationReader.LocationSource type) {
        if (type instanceof LocationReader.LocationSource.Unspecified) {
            return new GpsLocationReader(this.context, this.listener, this.params);
        }
        if (type instanceof LocationReader.LocationSource.Fused) {
            // accuracy becomes the priority. requestUpdates accepts only 0, 1 or 2 and throws for
            // anything else.
            return new FusedLocationSource(this.context, this.listener, this.params, ((LocationReader.LocationSource.Fused) type).getAccuracy());
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
