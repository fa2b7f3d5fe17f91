/*
 * Turns a broadcast into a user-visible notification whose text comes from the intent's
 * notifMessage extra and whose tap reopens AppActivity. The receiver builds a pending intent for
 * the activity and builds the notification against the unisa channel. It makes sure that channel
 * exists on Android O and later, then posts the notification under a fixed id, so each new
 * broadcast replaces the previous notification instead of stacking.
 */
package au.com.evvilin.parki.unisa.presentation.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.presentation.AppActivity

class TimerExpiredReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val activityIntent = Intent(context, AppActivity::class.java)
        // With both flags, an existing AppActivity in the task is brought forward with the
        // activities above it cleared, and it receives the new intent instead of being recreated.
        activityIntent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // Android 12 and later require a mutability flag on every PendingIntent. Request code 0
        // with FLAG_UPDATE_CURRENT reuses one pending intent across broadcasts and refreshes its
        // contents.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val messageBody = intent.getStringExtra("notifMessage")

        val notificationBuilder =  NotificationCompat.Builder(context, "unisa").apply {
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setContentTitle(context.getString(R.string.app_name))
            setAutoCancel(true)
            setSmallIcon(R.mipmap.ab_icon_logo)
            setContentIntent(pendingIntent)
            setDefaults(Notification.DEFAULT_ALL)
            setStyle(NotificationCompat.BigTextStyle()
                .bigText(messageBody))
        }

        var notification: Notification = notificationBuilder.build()

        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // check for if our build version is greater than or equal to android o
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "UniSA"
            val description = "Ticket Notification";
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The id must match the one passed to the builder. Creating a channel that already
            // exists does not reset its importance, so these settings mainly take effect the first
            // time.
            val mChannel = NotificationChannel("unisa", name, importance)
            mChannel.description = description
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.setVibrationPattern(longArrayOf(1000))
            mChannel.enableVibration(true)
            mNotificationManager.createNotificationChannel(mChannel)
        }
        // notificationID allows you to update the notification
        // later on.
        val  notificationID = 0
        mNotificationManager.notify(notificationID, notification)
    }
}
