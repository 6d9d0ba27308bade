/*
 * Runs a foreground service so that screen capture can begin. Each start command posts a
 * low-importance notification and enters the foreground, typed as media projection on Android 10
 * and later. It then forwards the projection grant carried in the start intent to
 * ScreenCastController, together with the projection manager and the default display. The caller
 * must put the activity result under "resultCode" and "data"; a missing code arrives as 0.
 */
package com.lantemex.sharehubclientv3001.airplay;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;

import com.lantemex.sharehubclientv3001.R;

/**
 * Foreground service the screen capture runs under. Android 10 and later hand out a MediaProjection
 * only while such a service is in the foreground, so the projection result is passed on from here.
 */
public class ScreenCastService extends Service {
    /**
     * Shared by the channel that is created and by the builder that posts into it, so both must
     * use the same id.
     */
    private static final String CHANNEL_ID = "screenCast";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        // Notification channels exist only from Android 8; older builders take no channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not add a second one, so repeated
            // start commands are harmless here.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.screenmirroring), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.casting_in_process))
                .setContentText(getString(R.string.casting_notify))
                .build();
        // The typed overload exists only from Android 10, where the type marks the foreground
        // service as holding a media projection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            // startForeground needs a non-zero id; 1 is used on both paths, so a later start
            // replaces the same notification.
            startForeground(1, notification);
        }
        MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        Display display = ((DisplayManager) getSystemService(DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
        // This must come after startForeground, because the projection grant is forwarded only
        // once the service is in the foreground.
        ScreenCastController.onProjectionResult(intent.getIntExtra("resultCode", 0),
                (Intent) intent.getParcelableExtra("data"), projectionManager, display);
        // The system will not restart the service after killing it, so no null intent reaches this
        // method.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service is used only through start commands.
        return null;
    }
}
