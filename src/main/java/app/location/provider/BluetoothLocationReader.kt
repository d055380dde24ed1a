/*
 * Polls a shared last-known location and feeds it into the base reader's pipeline once a bonded
 * Bluetooth device with the given name is found. requestUpdates starts a connection task on a new
 * thread and the polling loop, and stop clears the flag that ends the loop.
 */
package app.location.provider

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.Location
import app.location.manager.MyLocationManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BluetoothLocationReader(
    context: Context,
    callback: LocationCallback?,
    requestParams: RequestParams,
    private val deviceName: String
) : LocationReader(context, callback, requestParams) {

    private val cache = MyLocationManager()

    private var running = false

    override fun requestUpdates(updateParams: UpdateParams) {
        running = true

        val adapter = BluetoothAdapter.getDefaultAdapter()

        // Only already paired devices are searched. With no adapter or no matching name nothing
        // starts, though running stays true.
        val btDevice = adapter?.bondedDevices?.firstOrNull { it.name == deviceName }

        if (btDevice != null) {
            btDevice.fetchUuidsWithSdp()
            if (running) Thread(BluetoothConnectTask(this, btDevice)).start()
            if (running) scheduleLooper(updateParams)
        }
    }

    private var updateCount = 0

    /**
     * Each tick waits minTimeInterval milliseconds, forwards lastLocation if it is set, then
     * relaunches itself. After stop, the pending tick still waits out its delay before the loop
     * ends.
     */
    fun scheduleLooper(m: UpdateParams) {
        if (!running) return
        scope.launch {
            delay(m.minTimeInterval)
            if (running) {
                synchronized(this@BluetoothLocationReader) {
                    lastLocation?.also { handleNewLocation(it) }
                }
            }
            scheduleLooper(m)
        }
    }

    override suspend fun fetchLastLocation(): Location? = lastLocation

    override fun stop() {
        running = false
    }

    companion object {
        /**
         * Held in the companion, so every instance reads this one value.
         */
        var lastLocation: Location? = null
    }
}
