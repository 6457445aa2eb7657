/*
 * Runs a foreground service whose only job is an ongoing, low-importance notification titled with
 * the app's label; binding is refused by returning null. Each start command builds the
 * notification again and passes it to startForeground, and onDestroy takes it down before the
 * service ends.
 */
package me.redcircle.yahlla.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

/**
 * Keeps the app in the foreground, with an ongoing notification, while a voice room plays in the background;
 * MainActivity stops it when it finishes. A tap on the notification brings the app back.
 */
class AppForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = buildNotification()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q a foreground type is passed as well; it has to be a type the manifest
            // declares for this service, or startForeground throws.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // Not sticky: if the system kills the process, the service is not recreated until
        // something starts it again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }

    private fun buildNotification(): Notification {
        val appName = applicationInfo.loadLabel(packageManager)
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from Android O. Creating a channel whose id already
            // exists only updates its name, so this can run on every start.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(this, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }
        // The launch intent is null when the package has no launcher activity, and then the
        // notification has no tap action.
        val launch = packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null) {
            // Android 12 and later require a mutability flag on a PendingIntent. Request code 0
            // with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every start.
            builder.setContentIntent(
                PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        return builder
            .setSmallIcon(android.R.drawable.ic_lock_silent_mode_off)
            .setContentTitle(appName)
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "app_foreground"
        private const val NOTIFICATION_ID = 1001
    }
}
