@file:JvmName("TransportUtilsKt")

package app.ixlarel.ui

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.location.extensions.getAltitudeDeferred
import app.location.extensions.lookupAddress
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
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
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

fun DataMap.getDoubleOrNull(key: String): Double? {
    // An absent key gives null rather than a default number.
    return if (containsKey(key)) getDouble(key) else null
}

@JvmName("getOrLogFailure")
fun <T> Result<T>.getOrLogFailure(): T? {
    exceptionOrNull()?.let {
        // reports the failure as a non-fatal error on the crash reporter's background worker
        FirebaseCrashlytics.getInstance().recordException(it)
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

fun NewTrip?.formatLocation(formatter: DataFormatter): NewTripView {
    val newTrip = this
    val distance: String
    val time: String
    val rate: String
    val speed: String
    val flatDistance: String
    val burnedCalories: String
    val accuracy: String
    val recording: Boolean
    if (newTrip != null) {

        distance = formatter.formatDistance(newTrip.distance)

        time = formatter.formatDuration(newTrip.time)

        flatDistance = formatter.formatDistance(
            newTrip.startLatLng.distanceBetween(newTrip.endLatLng)
        )
        rate = formatter.formatSpeed(newTrip.computeRate())

        burnedCalories = formatter.formatCalories(newTrip.distance)

        // "-" stands in when the trip has no current speed.
        speed = newTrip.currentSpeed?.let {
            formatter.formatSpeed(it)
        } ?: "-"

        accuracy = newTrip.signalAccuracy?.let {
            formatter.formatAccuracy(
                it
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
        burnedCalories = "-"
        accuracy = "-"
        recording = false
    }

    return NewTripView(
        distance = distance,
        time = time,
        rate = rate,
        speed = speed,
        flatDistance = flatDistance,
        burnedCalories = burnedCalories,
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
fun DataClient.sendInfo(
    path: String,
    config: ((DataMap) -> Unit)
): Uri {
    // The path must be non-empty and start with exactly one slash. "/a" passes, while "a" and
    // "//a" are rejected.
    val request = PutDataMapRequest.create(path)
    val data = request.dataMap.apply(config)
    // "time" is written after config runs, so it takes the place of any "time" entry the block
    // set.
    data.putLong("time", Instant.now().toEpochMilli())
    val putRequest = request.asPutDataRequest()
    putDataItem(putRequest)
    return putRequest.uri
}

infix fun AppCompatActivity.startActivitySafely(intent: Intent) {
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
            lifecycleScope.launchWhenStarted {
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
 * @param requestParams switch the elevation and address lookups on or off
 * @return MLocation
 */
suspend fun Location.createLocationInfo(
    context: Context,
    address: Address? = null,
    requestParams: LocationReader.RequestParams
): MLocation {
    val location = this
    val latLng = MLatLng(location.latitude, location.longitude)
    // Both lookups start before either is awaited, so the wait is roughly that of the slower one.
    val elevation = GlobalScope.async {
        getAltitudeDeferred(requestParams, latLng)
    }
    val addressLookup = GlobalScope.async {
        lookupAddress(requestParams, address, latLng, context)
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

fun Address.toAddressModel(): MAddress {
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

// Kotlin allows no named arguments on the constructors of these Java classes; these take the names
// the calls above use and pass the values on by position.
private fun SavedTrip(
    id: Long, name: String?, date: Instant?, trackRunning: Boolean, distance: Double, time: Instant?,
    startLatLng: MLatLng?, endLatLng: MLatLng?
) = app.trip.model.SavedTrip(id, name, date, trackRunning, distance, time, startLatLng, endLatLng)

private fun NewTripView(
    distance: String, time: String, rate: String, speed: String, flatDistance: String,
    burnedCalories: String, accuracy: String, recording: Boolean
) = model.NewTripView(distance, time, rate, speed, flatDistance, burnedCalories, accuracy, recording)

private fun MLocation(
    latLng: MLatLng, altitude: Double?, elevation: Double?, speed: Double?, accuracy: Double?,
    address: MAddress?, time: Date, rawLocation: Location
) = app.location.model.MLocation(latLng, altitude, elevation, speed, accuracy, address, time, rawLocation)
