/*
 * When the bound service connects, this casts the binder to AccelerometerBinder and stores its
 * service on the owning SleepAudioRecorder. It then starts that service in the foreground before
 * registering its sensor. Disconnection does nothing.
 */
package app.sleep;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.receiver.AccelerometerBinder;

public final class MonitorServiceConnection implements ServiceConnection {
    public final SleepAudioRecorder owner;

    public MonitorServiceConnection(SleepAudioRecorder owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        SleepAudioRecorder recorder = owner;
        // A binder of any other type makes this cast throw ClassCastException.
        recorder.accelerometerService = ((AccelerometerBinder) service).service;
        recorder.accelerometerService.onStartForegroundService();
        recorder.accelerometerService.onRegisterSensor();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
