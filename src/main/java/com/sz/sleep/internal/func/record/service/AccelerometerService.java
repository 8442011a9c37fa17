/*
 * Runs an accelerometer listener inside a foreground service and turns samples, taken at most once
 * a second, into a movement magnitude that is posted on an event bus. onStartForegroundService
 * creates the "sleep_record" channel, builds a low-priority notification and promotes the service
 * under notification id 18. onRegisterSensor attaches the listener once, and onUnRegisterSensor
 * detaches it and cancels that notification. onSensorChanged throttles events, updates
 * movementCount, and compares each accepted reading with the previous one kept in prevX, prevY and
 * prevZ. onBind hands this instance to an AccelerometerBinder.
 */
package com.sz.sleep.internal.func.record.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sz.sleep.R;

import app.receiver.AccelerometerBinder;

public class AccelerometerService extends Service implements SensorEventListener {

    public SensorManager sensorManager;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    /**
     * Replaced by the values array of each accepted event.
     */
    public float[] sensorValues = new float[3];
    /**
     * Starts at zero, so the first event always passes the one-second gate.
     */
    public long lastSampleTime;
    public float prevX, prevY;
    // Starts at standard gravity so the first sample does not report a large jump on the z axis
    public float prevZ = 9.81f;
    /**
     * Only ever incremented, in onSensorChanged; nothing in this class resets it.
     */
    public int movementCount;
    /**
     * Both texts are final and fixed by the constructor; they become the channel description and
     * the notification's title and text.
     */
    public final String notificationTitle;
    public final String notificationContent;

    public AccelerometerService() {
        notificationTitle = "";
        notificationContent = "";
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return new AccelerometerBinder(this);
    }

    public final void onStartForegroundService() {
        int foregroundServiceType;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; the builder below must use the same
        // "sleep_record" id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("sleep_record", "睡眠记录服务", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(notificationTitle);
            // Passing null for the sound keeps the channel silent.
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(Utils.getApp(), "sleep_record");
        this.notificationBuilder = builder;
        builder.setSmallIcon(R.mipmap.icon).setTicker("睡眠记录服务").setContentTitle(notificationTitle).setContentText(this.notificationContent);
        builder.setWhen(System.currentTimeMillis());
        Intent intent = new Intent(this, AccelerometerService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the notification sends this intent back to this service, using request code 1.
        PendingIntent service = PendingIntent.getService(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(service);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        Notification notification = this.notificationBuilder.build();
        // Before Android R, startForeground is called without a service type; from R on, the type
        // chosen below is passed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            startForeground(18, notification);
        } else {
            // Microphone foreground type when audio recording is allowed, otherwise media playback
            if (XXPermissions.isGranted(Utils.getApp(), Manifest.permission.RECORD_AUDIO)) {
                foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
            } else {
                foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
            }
            // Id 18 must match the id used by notify here and by cancel in onUnRegisterSensor.
            startForeground(18, notification, foregroundServiceType);
        }
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (this.notificationManager != null) {
            this.notificationManager.notify(18, notification); // 显示通知
        }
    }

    public final void onRegisterSensor() {
        // This guard makes registration idempotent, so a second call while the listener is
        // registered does nothing.
        if (this.sensorManager != null) {
            return;
        }
        this.sensorManager = (SensorManager) Utils.getApp().getSystemService(Context.SENSOR_SERVICE);
        // SENSOR_DELAY_NORMAL can deliver events faster than once a second; onSensorChanged drops
        // the extra ones.
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }
    public final void onUnRegisterSensor() {
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
        }
        // Clearing the manager lets a later onRegisterSensor register the listener again.
        this.sensorManager = null;
        NotificationManager notificationManager = this.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancel(18);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - this.lastSampleTime;
            // Sample at most once per second
            if (elapsed < 1000) {
                return;
            }
            float[] values = sensorEvent.values;
            this.sensorValues = values;
            // Counts a sample when x or y exceeds 1 in magnitude and x or y is below 3; for
            // example (2, 5) counts, (0.5, 0.5) does not, and (4, 4) does not.
            if ((Math.abs(values[0]) > 1.0d || Math.abs(this.sensorValues[1]) > 1.0d) && (Math.abs(this.sensorValues[0]) < 3.0d || Math.abs(this.sensorValues[1]) < 3.0d)) {
                this.movementCount++;
            }
            // The timestamp moves only for accepted samples, so elapsed is always at least 1000 ms
            // here.
            this.lastSampleTime = currentTimeMillis;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            float dx = x - this.prevX;
            float dy = y - this.prevY;
            float dz = z - this.prevZ;
            this.prevX = x;
            this.prevY = y;
            this.prevZ = z;
            // Distance between consecutive readings, divided by elapsed milliseconds and scaled by
            // 10000; for example, a z change of 0.5 after 1000 ms gives 0.5 / 1000 * 10000 = 5.0.
            double delta = Math.sqrt((dz * dz) + ((dy * dy) + (dx * dx))) / elapsed * 10000.0d;
            // Posted as a boxed Double under the "CONST_SLEEP_DELTA" key, once per accepted
            // sample.
            LiveEventBus.get("CONST_SLEEP_DELTA").post(delta);
        }
    }

}
