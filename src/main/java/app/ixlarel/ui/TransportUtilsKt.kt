package app.ixlarel.ui

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.location.model.MAddress
import app.location.model.MLatLng
import app.location.model.MLocation
import app.location.provider.LocationReader
import app.settings.DataFormatter
import model.NewTripView
import ui.dialog.MessageDialog
import app.trip.model.DTrip
import app.trip.model.NewTrip
import app.trip.model.SavedTrip
import app.trip.model.TripSummary
import com.quanoria.android.apps.gps.odometer.R
import com.google.android.gms.wearable.Asset
import java.io.IOException
import java.time.Instant
import java.util.Date
import java.util.TreeSet
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Compute distance of current MLatLng to the given [MLatLng]. Values are returned in Meters
 */
fun MLatLng.distanceBetween(latLng: MLatLng): Double {
    val location1 = Location("gps")
    location1.latitude = this.latitude
    location1.longitude = this.longitude
    val location2 = Location("gps")
    location2.latitude = latLng.latitude
    location2.longitude = latLng.longitude
    // distanceTo yields meters as a Float, which is widened to Double here.
    return location1.distanceTo(location2).toDouble()
}

fun e.d.b.b.k.k_2.getDoubleOrNull(key: String): Double? {
    // An absent key gives null rather than a default number.
    return if (a.containsKey(key)) b(key) else null
}

fun <T> Result<T>.getOrLogFailure(): T? {
    exceptionOrNull()?.let {
        // reports the failure as a non-fatal error on the crash reporter's background worker
        val controller = e.d.d.h.d.a().a.g
        val thread = Thread.currentThread()
        val date = Date()
        val worker = controller.f
        val report = e.d.d.h.e.k.n(controller, date, it, thread)
        worker.b(e.d.d.h.e.k.i_2(worker, report))
        Log.d("halo", it.toString(), it)
    }
    // A failure is reported and logged, then null is returned. A success returns its value.
    return getOrNull()
}

fun DTrip.copyWithFlagCleared(): SavedTrip {
    // The copy always has trackRunning set to false. Every other field is carried over.
    return SavedTrip(
        id = id,
        name = name,
        date = date,
        trackRunning = false,
        distance = distance,
        time = time,
        startLatLng = startLatLng,
        endLatLng = endLatLng,
    )
}

/**
 * Formats [value] with grouping separators and [format] decimal places, followed by a space.
 *
 * @param value Double
 * @param format Int
 * @return String
 */
fun formatDecimal(value: Double, format: Int): String {
    // formatDecimal(1234.5, 2) gives "1,234.50 " with a trailing space. The separators follow the
    // default locale.
    return String.format("%1$,." + format + "f ", value)
}

fun formatLocation(newTrip: NewTrip?, formatter: DataFormatter): NewTripView {

    val distance: String
    val time: String
    val rate: String
    val speed: String
    val flatDistance: String
    val altitudeDifference: String
    val accuracy: String
    val recording: Boolean
    if (newTrip != null) {

        distance = formatter.formatDistance(newTrip.distance)

        time = formatter.formatTime(newTrip.time)

        flatDistance = formatter.formatDistance(
            newTrip.startLatLng.distanceBetween(newTrip.endLatLng)
        )
        rate = formatter.formatSpeed(newTrip.computeRate())

        altitudeDifference = formatter.formatAltitude(newTrip.distance)

        // "-" stands in when the trip has no current speed.
        speed = newTrip.currentSpeed?.let {
            formatter.formatSpeed(it)
        } ?: "-"

        accuracy = newTrip.signalAccuracy?.let {
            formatter.formatAccuracy(
                accuracy = it
            )
        } ?: "-"

        recording = newTrip.running

    } else {

        distance = "-"
        // With no trip, time shows as zero while the other fields show "-".
        time = "00:00:00"
        rate = "-"
        speed = "-"
        flatDistance = "-"
        altitudeDifference = "-"
        accuracy = "-"
        recording = false
    }

    return NewTripView(
        distance = distance,
        time = time,
        rate = rate,
        speed = speed,
        flatDistance = flatDistance,
        altitudeDifference = altitudeDifference,
        accuracy = accuracy,
        recording = recording,
    )
}

/**
 * Computes rate i.e. ratio of distance to time
 * @receiver TripSummary
 * @return Double
 */
fun TripSummary.computeRate(): Double {
    // A zero time gives 0.0 instead of dividing by zero. A distance of 1500 over 300 seconds gives
    // 5.0.
    val sums = if (time.epochSecond == 0L) 0.0 else distance / time.epochSecond.toDouble()
    return sums
}

@Suppress("UNCHECKED_CAST")
fun <TInput, TResult, TException : Throwable> executeFollowingRedirects(
    redirects: Int,
    input: TInput,
    onExecute: e.d.b.a.e.c<TInput, TResult, TException>,
    transformer: e.d.b.a.f.o.a<TInput, TResult>
): TResult {
    // When redirects is below 1, the request is made once and the response is never checked for a
    // redirect.
    if (redirects < 1) {
        return onExecute.a(input)
    }
    var current: TInput = input
    var re = redirects
    var response: TResult
    do {
        response = onExecute.a(current)
        val request = current as e.d.b.a.e.e_2.a
        val result = response as e.d.b.a.e.e_2.b
        val url = result.b
        // a redirect repeats the request against the new url, anything else ends the loop
        current = if (url != null) {
            logDebug(
                "CctTransportBackend",
                "Following redirect to: %s",
                url
            )
            e.d.b.a.e.e_2.a(result.b, request.b, request.c) as TInput
        } else {
            null as TInput
        }
    } while (current != null && --re >= 1)
    return response
}


/**
 * Leniently interleave two strings.
 *
 *
 * i.e: [1, 2, 3] [a, b] would result to a string [1, a, 2, b, 3]
 *
 * @param a the sole base string
 * @param b a string to be interleaved to [a]
 * @return the interleaved strings
 */
fun interleave(a: String, b: String): String {
    // a must be as long as b or exactly one character longer. "abc" and "xy" give "axbyc", while
    // "ab" and "xyz" throw.
    val diff = a.length - b.length
    if (diff < 0 || diff > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val interleaved = StringBuilder(a.length + b.length)
    var i = 0
    while (i < a.length) {
        interleaved.append(a[i])
        // When a is one longer, its last character has no partner in b.
        if (b.length > i) {
            interleaved.append(b[i])
        }
        i += 1
    }
    return interleaved.toString()
}

/**
 * Put DataItem.
 *
 *
 * The data map is initialized by [config] and stamped with the current time under "time".
 * @param path The lookup path for DataItem
 * @param config The configuration block to initialize DataItem by setting data and assets.
 * @return The Uri of the DataItem.
 */
fun e.d.b.b.k.e_2.putDataItem(
    path: String,
    config: ((e.d.b.b.k.k_2) -> Unit)
): Uri {
    e.d.b.b.c.k_2.g(path, "path must not be null")
    e.d.b.b.c.k_2.g(path, "path must not be null")
    // The path must be non-empty and start with exactly one slash. "/a" passes, while "a" and
    // "//a" are rejected.
    if (TextUtils.isEmpty(path)) {
        throw IllegalArgumentException("An empty path was supplied.")
    }
    if (!path.startsWith("/")) {
        throw IllegalArgumentException("A path must start with a single / .")
    }
    if (path.startsWith("//")) {
        throw IllegalArgumentException("A path must start with a single / .")
    }
    val uri = Uri.Builder().scheme("wear").path(path).build()
    e.d.b.b.c.k_2.g(uri, "uri must not be null")
    val request = e.d.b.b.k.n(uri)
    val data = e.d.b.b.k.k_2().apply(config)
    // "time" is written after config runs, so it takes the place of any "time" entry the block
    // set.
    data.a.put("time", Instant.now().toEpochMilli())
    val after = data
    val proto = e.d.b.b.f.h.d()
    val assets = ArrayList<Asset>()
    // The TreeSet sorts the keys, so entries are written in ascending key order whatever order the
    // config block inserted them in.
    val keys = TreeSet(after.c())
    val iterator = keys

    val entries = Array(iterator.size) { e.d.b.b.f.h.e_2() }
    for ((index, key) in iterator.withIndex()) {
        val value = after.a(key)
        entries[index].c = key
        entries[index].d = e.d.b.b.c.k_2.P0(assets, value)
    }
    proto.c = entries
    // serializing data items
    val size = proto.e()
    val byteArray = ByteArray(size)
    try {
        val output = e.d.b.b.f.h.i_2(byteArray, 0, size)
        proto.b(output)
        // The buffer is sized exactly from the computed size. Leftover space means the size and
        // the written bytes disagree, so this fails instead of sending trailing zero bytes.
        if (output.a_4.remaining() != 0) {
            throw IllegalStateException(
                String.format(
                    "Did not write as much data as expected, %s bytes remaining.",
                    output.a_4.remaining()
                )
            )
        }
    } catch (e: IOException) {
        throw RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e)
    }
    request.i = byteArray
    // putting assets
    repeat(assets.size) {
        // Asset keys are their positions in the list: "0", "1", and so on.
        val index = it.toString()
        val value = assets[it]
        if (index == null) {
            throw IllegalStateException("asset key cannot be null: $value")
        }
        if (value == null) {
            throw IllegalStateException("asset cannot be null: key=$index")
        }
        if (Log.isLoggable("DataMap", 3)) {
            Log.d("DataMap", "asPutDataRequest: adding asset: $index $value")
        }
        request.K0(index, value)
    }

    val client = this as e.d.b.b.k.q.s
    val apiClient = client.h
    val result = apiClient.a(e.d.b.b.k.q.p(apiClient, request))
    val converter = e.d.b.b.c.o.m_2.a<e.d.b.b.k.d.a, e.d.b.b.k.h_2>(e.d.b.b.k.d.a::i)
    val statusConverter = e.d.b.b.c.o.m_2.a
    val taskSource = e.d.b.b.j.j_2<e.d.b.b.k.h_2>()
    result.b(e.d.b.b.c.o.w(result, taskSource, converter, statusConverter))
    return request.g
}

infix fun h.b.c.k_2.startActivitySafely(intent: Intent) {
    // Any failure to start the activity, such as no app handling the intent, shows a dialog
    // instead of propagating.
    runCatching {
        startActivity(intent)
    }.onFailure {
        MessageDialog.newInstance(
            getString(R.string.failure),
            getString(R.string.noApplicationToOpenWith)
        ).let { dialog ->
            // shows the failure dialog through the activity's lifecycle scope
            h.r.r.a(this@startActivitySafely).k {
                dialog.show(supportFragmentManager, null)
            }
        }
    }
}

/**
 * Collects the position, altitude, accuracy and speed of [location] together with its
 * elevation and address, which are looked up concurrently, into an [MLocation].
 * @param location Location
 * @param context Context
 * @param address Address
 * @param reader LocationReader
 * @return MLocation
 */
suspend fun createLocationInfo(
    location: Location,
    context: Context,
    address: Address?,
    reader: LocationReader
): MLocation {
    val latLng = MLatLng(location.latitude, location.longitude)
    // Both lookups start before either is awaited, so the wait is roughly that of the slower one.
    val elevation = GlobalScope.async {
        reader.getElevation(latLng)
    }
    val addressLookup = GlobalScope.async {
        reader.getAddress(latLng, context)
    }
    // Null means the fix carried no such value, which keeps a missing reading apart from zero.
    val altitude = if (location.hasAltitude()) location.altitude else null
    val accuracy = if (location.hasAccuracy()) location.accuracy.toDouble() else null
    val speed = if (location.hasSpeed()) location.speed.toDouble() else null

    return MLocation(
        latLng = latLng,
        altitude = altitude,
        elevation = elevation.await(),
        speed = speed,
        accuracy = accuracy,
        address = addressLookup.await(),
        time = Date(),
        rawLocation = location
    )
}

fun Address.toMAddress(): MAddress {
    val locality = this.locality
    val postalCode = this.postalCode
    val countryName = this.countryName
    val adminArea = this.adminArea
    val thoroughfare = this.thoroughfare
    val subThoroughfare = this.subThoroughfare
    return MAddress(countryName, adminArea, locality, postalCode, thoroughfare, subThoroughfare, this)
}

fun logDebug(tag: String, message: String, arg: Any?) {
    // The message is a format pattern, so a literal % in it must be written as %%.
    Log.d(getTag(tag), String.format(message, arg))
}

fun logDebugArgs(tag: String, message: String, vararg args: Any?) {
    Log.d(getTag(tag), String.format(message, *args))
}

fun logError(tag: String, message: String, error: Throwable?) {
    Log.e(getTag(tag), message, error)
}

fun getTag(tag: String): String {
    // For example, "CctTransportBackend" becomes "TransportRuntime.CctTransportBackend".
    return "TransportRuntime.$tag"
}

fun logInfo(tag: String, message: String) {
    Log.i(getTag(tag), message)
}
