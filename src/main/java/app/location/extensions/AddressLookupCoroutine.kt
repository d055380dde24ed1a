/*
 * Builds an address model for a location fix. It prefers a native address that was already
 * supplied and otherwise geocodes the coordinates on the IO dispatcher.
 */
package app.location.extensions

import android.content.Context
import android.location.Address
import app.ixlarel.ui.toAddressModel
import app.location.model.MAddress
import app.location.model.MLatLng
import app.location.provider.LocationReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun lookupAddress(
    params: LocationReader.RequestParams,
    nativeAddress: Address?,
    latLng: MLatLng,
    context: Context
): MAddress? {
    return when {
        // When the params do not request an address, the result is null even if a native address
        // was supplied.
        !params.requestAddress -> null
        nativeAddress != null -> nativeAddress.toAddressModel()
        else -> withContext(Dispatchers.IO) { geocodeAddress(latLng, context) }
    }
}
