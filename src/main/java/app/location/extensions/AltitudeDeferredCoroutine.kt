/*
 * Fetches the API altitude on the IO dispatcher only when the params request it; otherwise it
 * returns null without any network work.
 */
package app.location.extensions

import app.location.model.MLatLng
import app.location.provider.LocationReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getAltitudeDeferred(params: LocationReader.RequestParams, latLng: MLatLng) = if (params.requestAltitudeApi) {
    withContext(Dispatchers.IO) { getAltitudeApi(latLng) }
} else {
    null
}
