/*
 * Handles Firebase messages and token refreshes for the app. When the application is in the
 * foreground a received message becomes a local broadcast carrying the notification title, body
 * and every data pair as extras; otherwise createPushNotification posts a system notification
 * whose tap opens SplashActivity with the same extras. A data field named image, when present, is
 * downloaded synchronously by getBitmapfromUrl and shown as the large picture. Token changes are
 * announced only by local broadcast.
 */
package com.zenmeren.appclapphouse.pushnotifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.SplashActivity;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppClappHouseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        remoteMessage.getData();

        LogUtils.d("NOTIFICATION_RECEIVED");

        // The foreground check sends each message either to in-app listeners or to the system
        // tray, never both.
        if (AppClappHouseApplication.getInstance().isApplicationInForeground()) {
            Intent intent = new Intent();

            intent.setAction("com.zenmeren.appclapphouse.EXTRA_NOTIFICATION_ACTION");

            // Notification payload fields are optional; data pairs are copied after them, so a
            // data key with the same name would replace them.
            if(remoteMessage.getNotification() != null) {
                intent.putExtra("EXTRA_NOTIFICATION_TITLE", remoteMessage.getNotification().getTitle());
                intent.putExtra("EXTRA_NOTIFICATION_MESSAGE", remoteMessage.getNotification().getBody());
            }

            for (String key : remoteMessage.getData().keySet()) {
                intent.putExtra(key, remoteMessage.getData().get(key));
            }

            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        } else {
            createPushNotification(getApplicationContext(), remoteMessage);
        }
    }

    /**
     * Create and show a notification containing the received message.
     */
    private void createPushNotification(Context context, RemoteMessage remoteMessage) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, SplashActivity.class);

        intent.setAction("com.zenmeren.appclapphouse.EXTRA_NOTIFICATION_ACTION");

        if(remoteMessage.getNotification() != null) {
            intent.putExtra("EXTRA_NOTIFICATION_TITLE", remoteMessage.getNotification().getTitle());
            intent.putExtra("EXTRA_NOTIFICATION_MESSAGE", remoteMessage.getNotification().getBody());
        }

        for (String key : remoteMessage.getData().keySet()) {
            intent.putExtra(key, remoteMessage.getData().get(key));
        }

        // Build a random request code with this String so the Notification isn't overwritten by the next
        String requestCode = context.getString(R.string.app_name) + Math.abs(System.nanoTime());
        // Each message gets its own code, and so its own PendingIntent, so FLAG_UPDATE_CURRENT
        // does not replace the extras of an earlier notification.
        int requestCodeInt = requestCode.hashCode();
        // The code also travels in the intent so the opened activity can read it.
        intent.putExtra("EXTRA_KEY_NOTIFICATION_RANDOM_REQUEST_CODE", requestCodeInt);

        // CLEAR_TOP with SINGLE_TOP reuses a SplashActivity already on top of its task, which then
        // receives the intent through onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_IMMUTABLE prevents the receiving side from altering the intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCodeInt, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Channels exist only from Android O onward; re-creating an existing channel id does not
        // reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(
                    "CLAPPHOUSE_NOTIFICATION_CHANNEL",
                    String.format("%s %s", context.getString(R.string.app_name), I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_NOTIFICACIONES)),
                    importance);
            mChannel.setDescription("");
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Title and body are read from the data keys title and body, not from the notification
        // payload that was copied into the intent.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "CLAPPHOUSE_NOTIFICATION_CHANNEL")
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.ic_notificaciones)
                .setContentTitle(StringUtils.getStringNullSafe(remoteMessage.getData().get("title")))
                .setContentText(StringUtils.getStringNullSafe(remoteMessage.getData().get("body")))
                .setContentIntent(pendingIntent);

        // The image is fetched on the calling thread before the notification is built; if the
        // download fails the bitmap is null, and bigLargeIcon(null) hides the large icon in the
        // expanded view.
        if(!StringUtils.isEmpty(remoteMessage.getData().get("image"))){
            Bitmap largeIcon = getBitmapfromUrl(remoteMessage.getData().get("image"));
            notificationBuilder.setLargeIcon(largeIcon);
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(largeIcon)
                    .bigLargeIcon(null));
        }

        Notification notification = notificationBuilder.build();
        // The current time in milliseconds, truncated to int, serves as the notification id, so
        // notifications posted in different milliseconds do not replace each other.
        notificationManager.notify(Long.valueOf(System.currentTimeMillis()).intValue(), notification);
    }

    /**
     * Decodes the response body into a bitmap and always disconnects; any exception is logged and
     * yields null, and decodeStream itself returns null for data it cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        Bitmap bitmap;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
            return bitmap;
        } catch (Exception ex) {
            Log.e("awesome", "Error in getting notification image: " + ex.getLocalizedMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Called when the Firebase token changes; notifies the app through a local broadcast.
     */
    @Override
    public void onNewToken(String s) {
        // The new token is only logged; the broadcast carries no extras.
        LogUtils.d("FIREBASE refresh (onNewToken)" + s);
        Intent intent = new Intent();
        intent.setAction("CHANGE_FIREBASE_TOKEN_BROADCAST");
        LocalBroadcastManager.getInstance(AppClappHouseApplication.getInstance()).sendBroadcast(intent);
    }
}
