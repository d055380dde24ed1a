/*
 * Fetches a point's elevation over HTTP and keeps one cached point-and-elevation pair, guarded by
 * a lock on the cache instance. A point within distance 5 of the cached one reuses the cached
 * value without a request. Otherwise the first result's elevation is parsed and stored as the new
 * cache entry. Any failure is logged and yields null.
 */
package app.location.extensions

import android.util.Log
import app.ixlarel.ui.distanceBetween
import distance.units.DistanceCache
import app.location.model.MLatLng
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Requests the altitude of the given point from an elevation API.
 * The last result is cached and reused for points within a distance of 5 from it.
 */
internal suspend fun getAltitudeApi(latLng: MLatLng): Double? {

    synchronized(DistanceCache.instance) {
        DistanceCache.conversionCache?.takeIf { it.first.distanceBetween(latLng) < 5 }?.second?.let {
            return it
        }
    }

    var altitude: Double? = null
    var client: HttpURLConnection? = null
    try {
        val url = URL(
            "https://elevation." +
                "ms.d" +
                "atat" +
                "ask.n" +
                "e" +
                "t" +
                "/api/v1/l" +
                "ook" +
                "u" +
                "p?l" +
                "ocation" +
                "s" +
                "=" +
                latLng.latitude +
                "," +
                latLng.longitude
        )
        Log.d("halo_maps", "calling url $url")
        client = url.openConnection() as HttpURLConnection
        client.readTimeout = 3000
        // Connect and read each time out after 3000 ms, so a stalled server ends in the catch
        // block.
        client.connectTimeout = 3000
        client.connect()

        val streamReader = InputStreamReader(client.inputStream)
        val jsonText = BufferedReader(streamReader).use { it.readText() }
        val json = JSONObject(jsonText)
        val array = json.getJSONArray("results")
        // An empty results array throws here and the function returns null.
        val item = array.getJSONObject(0)
        val elevation = item.getDouble("elevation")
        Log.d("halo_maps", "received altitude api $elevation")

        synchronized(DistanceCache.instance) {
            DistanceCache.conversionCache = latLng to elevation
        }
        altitude = elevation
    } catch (t: Throwable) {
        Log.d("halo_maps", "failed to get altitude $t")
    } finally {
        // Runs on success and on failure; client is still null if building the URL or opening the
        // connection failed.
        client?.disconnect()
    }
    return altitude
}
