/*
 * Callbacks for a recording starting with its SoundType, audio being detected, and a recording
 * finishing.
 */
package app.sleep;

public interface RecordingListener {
    void onRecordingStarted(SoundType type);
    void onAudioDetected(RecordedAudio result);
    void onRecordingFinished(RecordedAudio result);
}
