/*
 * Builds and shows the ongoing trip notification for a foreground service and turns its close
 * button into a stop callback. The builder is created lazily on first use, and on Android O and
 * later that first use also creates the low-importance channel it posts to. startForeground stores
 * the callback, registers a receiver for the close button's broadcast, posts the notification and
 * promotes the service. showNotification reuses the same builder and id, so it replaces the text
 * of the existing notification. destroy cancels the notification and unregisters the receiver, so
 * it must follow startForeground.
 */
package app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.quanoria.android.apps.gps.odometer.R
import com.quanoria.android.apps.gps.odometer.ui.MainActivity

class NotificationHelper(private val context: Context):
                              ForegroundController {
    private var stopCallback: (() -> Unit)? = null
    /**
     * One id serves as the notification id and as the request code for both PendingIntents, so
     * every post replaces the same notification.
     */
    private val notificationId = 192
    /**
     * This string is both the close button's broadcast action and the receiver's filter, so the
     * two must stay identical.
     */
    private val stopAction = "mapOdometer6"
    private val channelId = "idOdometer6"
    private val channelName = "channelOdometer6"
    private val notificationBuilder by lazy {
        // Notification channels exist only from Android O; on older versions the builder ignores
        // channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(
                channelId, channelName,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                enableLights(true)
                enableVibration(false)
                lightColor = ContextCompat.getColor(context, R.color.blue_700)
                setSound(null, null)
                getNotificationManager().createNotificationChannel(this)
            }
        }

        @Suppress("DEPRECATION")
        val smallIcon = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            android.R.drawable.ic_menu_myplaces
        else R.drawable.ic_baseline_near_me_24


        NotificationCompat.Builder(context, channelId).apply {
            setContentTitle(context.getString(R.string.newTrip))
            // This is placeholder text until showNotification supplies a description.
            setContentText("00:00:00")
            setColorized(true)
            setOngoing(true)
            color = ContextCompat.getColor(context, R.color.blue_700)
            setSmallIcon(smallIcon)
            addAction(
                NotificationCompat.Action.Builder(
                    android.R.drawable.ic_menu_close_clear_cancel,
                    context.getString(R.string.close),
                    PendingIntent.getBroadcast(
                        context, notificationId, Intent(stopAction),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                ).build()
            )

            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP brings an existing MainActivity forward by clearing the activities above
            // it, rather than stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            val pendingIntent = PendingIntent.getActivity(
                context,
                notificationId, intent, 0
            )
            setContentIntent(pendingIntent)
            setSound(null)
            setAutoCancel(false)
        }
    }

    private var stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Nothing happens if startForeground has not set a callback yet.
            stopCallback?.invoke()
        }
    }

    override fun showNotification(description: String) {
        // The shared builder is changed in place, so later builds, including in startForeground,
        // keep this text.
        notificationBuilder.setContentText(description)
        getNotificationManager().notify(notificationId, notificationBuilder.build())
    }

    override fun startForeground(service: Service, stopCallback: () -> Unit) {
        this.stopCallback = stopCallback
        context.registerReceiver(stopReceiver, IntentFilter(stopAction))
        val notification = notificationBuilder.build()
        getNotificationManager().notify(notificationId, notification)
        // The same id lets the service take over the notification that was just posted.
        service.startForeground(notificationId, notification)
    }

    private fun getNotificationManager() = context.getSystemService(
        Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun destroy() {
        getNotificationManager().cancel(notificationId)
        context.unregisterReceiver(stopReceiver)
    }

}
