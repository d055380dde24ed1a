package app.location.extensions

import android.content.Context
import android.location.Geocoder
import app.ixlarel.ui.toAddressModel
import app.location.model.MAddress
import app.location.model.MLatLng

/**
 * Blocking reverse geocoding of the point to its first address (the body that
 * GeocodeAddressCoroutine compiles). A failure gives null, like "no address".
 */
@Suppress("DEPRECATION")
internal fun geocodeAddress(latLng: MLatLng, context: Context): MAddress? =
    runCatching {
        Geocoder(context).getFromLocation(latLng.latitude, latLng.longitude, 1)?.getOrNull(0)
    }.getOrNull()?.toAddressModel()
