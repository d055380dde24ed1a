/*
 * Tests the trip service's notification, which is found by its id among the active notifications.
 * Its text must match the front screen's running time, and its content intent must open
 * MainActivity. Its single action must finish the activity and stop the service. Removing the task
 * must end the app only when no trip is running, and a destroyed service must post nothing more.
 * endActivityAndUnbind plays the system's part after a finish, so that the service's stop can be
 * checked.
 */
package tracking

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.quanoria.android.apps.gps.odometer.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The trip service's notification, its Close action and its end when the task is removed. */
@RunWith(RobolectricTestRunner::class)
class TripServiceTest {

    private fun TrackingRig.notification() =
        app.getSystemService(NotificationManager::class.java)!!.activeNotifications.single { it.id == 192 }.notification

    @Test
    fun notificationShowsRunningTimeAndOpensMainActivity() {
        val rig = TrackingRig()
        rig.driveTrip()
        // A real second must pass, or the time would still read 00:00:00.
        rig.realSecondThenTick()
        val time = rig.front.viewDataBinding.timeValue.text.toString()
        assertTrue(time != "00:00:00")
        assertEquals(time, rig.notification().extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val open = shadowOf(rig.notification().contentIntent)
        assertTrue(open.isActivity)
        assertEquals(MainActivity::class.java.name, open.savedIntent.component!!.className)
    }

    @Test
    fun closeActionFinishesAppAndStopsService() {
        val rig = TrackingRig()
        // The notification carries exactly one action, and sending it closes the app.
        rig.notification().actions.single().actionIntent.send(); rig.settle()
        assertTrue(rig.activity.isFinishing)
        // The stop is checked only after the activity has been destroyed and its bind undone.
        rig.endActivityAndUnbind()
        assertTrue(shadowOf(rig.service).isStoppedBySelf)
    }

    @Test
    fun removingTaskStopsServiceOnlyWithoutRunningTrip() {
        val rig = TrackingRig()
        rig.driveTrip()
        // While a trip runs, removing the task must leave the activity open.
        rig.service.onTaskRemoved(Intent()); rig.settle()
        assertFalse(rig.activity.isFinishing)

        rig.front.viewDataBinding.startStopButton.performClick(); rig.settle()  // pause
        // Once the trip is paused, the rig settles until the removal has finished the activity.
        rig.service.onTaskRemoved(Intent()); rig.settle { rig.activity.isFinishing }
        assertTrue(rig.activity.isFinishing)
        rig.endActivityAndUnbind()
        assertTrue(shadowOf(rig.service).isStoppedBySelf)
    }

    @Test
    fun destroyedServiceNoLongerPostsTripUpdates() {
        val rig = TrackingRig()
        rig.driveTrip()
        val manager = rig.service.tripManager
        rig.serviceController.destroy()
        // The trip is changed after the service is destroyed, and no notification with that id may
        // return.
        manager.stopNewTrip(); rig.settle()   // a trip change after the service is gone
        assertTrue(rig.app.getSystemService(NotificationManager::class.java)!!.activeNotifications.none { it.id == 192 })
    }

    /** What the system does after a finish: the activity is destroyed and its bind undone. */
    private fun TrackingRig.endActivityAndUnbind() {
        // Lifecycle order: pause and stop come before destroy.
        controller.pause().stop().destroy()
        serviceController.unbind()
        // Two seconds of looper time let delayed posts run before the service's stop is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); settle()
    }
}
