/*
 * Connects to a Bluetooth device over RFCOMM on a background thread. It feeds each line it reads
 * to the provider's cache parser and stores any parsed Location as the provider's static last
 * location. Each run picks one service UUID. On any failure it waits a second and, while the
 * provider is still running, starts a fresh task on a new thread.
 */
package app.location.provider;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.location.Location;
import android.os.ParcelUuid;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.UUID;

public final class BluetoothConnectTask implements Runnable {
    public final BluetoothLocationReader provider;
    public final BluetoothDevice device;

    public BluetoothConnectTask(BluetoothLocationReader bluetoothLocationReader, BluetoothDevice bluetoothDevice) {
        this.provider = bluetoothLocationReader;
        this.device = bluetoothDevice;
    }

    @Override
    public final void run() {
        try {
            try {
                UUID beaconService;
                ParcelUuid[] uuids = this.device.getUuids();
                BluetoothLocationReader bluetoothLocationReader = this.provider;
                // Each attempt tries the next advertised service UUID in turn
                if (uuids != null && uuids.length != 0) {
                    // updateCount lives on the shared provider, so it survives across retries.
                    // Example: with 3 UUIDs and updateCount at 3, it wraps to 0, the task connects
                    // with uuids[0], and 1 is left for the next attempt.
                    if (bluetoothLocationReader.updateCount >= uuids.length) {
                        bluetoothLocationReader.updateCount = 0;
                    }
                    beaconService = uuids[bluetoothLocationReader.updateCount].getUuid();
                    bluetoothLocationReader.updateCount++;
                } else {
                    beaconService = UUID.randomUUID();
                }
                Log.d("halo_location", "connecting to " + this.device.getName() + " with uuid=" + beaconService);
                BluetoothSocket bluetoothSocket = this.device.createRfcommSocketToServiceRecord(beaconService);
                try {
                    // Inside the try, so a failed connect closes the socket before the retry.
                    bluetoothSocket.connect();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bluetoothSocket.getInputStream()));
                    // The loop ends only when running is cleared or when reading or parsing
                    // throws, and a throw leads to the retry path below.
                    while (this.provider.running) {
                        Location location = this.provider.cache.parse(bufferedReader.readLine());
                        if (location != null) {
                            // The static lastLocation is written while holding the provider's
                            // monitor, so code that reads it under the same lock sees a whole
                            // update.
                            synchronized (this.provider) {
                                BluetoothLocationReader.lastLocation = location;
                            }
                        }
                    }
                } catch (Throwable readError) {
                    e.d.b.c.a.D(bluetoothSocket, readError);
                    throw readError;
                }
                e.d.b.c.a.D(bluetoothSocket, null);
            } catch (Throwable connectionError) {
                // Connection failed or dropped: retry after a pause while still running
                Thread.sleep(1000L);
                if (this.provider.running) {
                    // Each retry is a new task on a new thread, and this thread then returns, so
                    // one chain has at most one connection loop alive.
                    new Thread(new BluetoothConnectTask(this.provider, this.device)).start();
                }
            }
        } catch (Throwable error) {
            // Anything thrown on the retry path, such as an interruption during the sleep, leaves
            // run() unchanged through rethrowUnchecked.
            throw rethrowUnchecked(error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
