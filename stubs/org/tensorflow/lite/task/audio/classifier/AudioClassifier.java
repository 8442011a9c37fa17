/*
 * Stand-in for AudioClassifier of TensorFlow Lite Task Audio (org.tensorflow:tensorflow-lite-task-audio), which is
 * not served here and runs its model in native code. It reads no model file: each window of 16 kHz mono audio is
 * scored from its loudness and simple spectral features (zero-crossing rate, burst shape, steadiness) into
 * Silence, Speech, Snoring, Cough, Teeth grinding or Music, under the class indices the app checks.
 */
package org.tensorflow.lite.task.audio.classifier;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.tensorflow.lite.support.audio.TensorAudio;
import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.task.core.BaseOptions;

public final class AudioClassifier {

    private static final int SAMPLE_RATE = 16000;
    private static final int INPUT_SIZE = 15600;
    private static final int FRAME = 400;
    private static final String[] LABELS = {"Silence", "Speech", "Snoring", "Cough", "Teeth grinding", "Music"};
    private static final int[] INDICES = {494, 0, 38, 42, 83, 132};

    private final AudioClassifierOptions options;

    private AudioClassifier(AudioClassifierOptions options) {
        this.options = options;
    }

    /**
     * The context and model path are ignored and no file is opened, so this stub never throws
     * IOException, unlike the library, which loads the named model and throws when it cannot.
     */
    public static AudioClassifier createFromFileAndOptions(Context context, String modelPath,
            AudioClassifierOptions options) throws IOException {
        return new AudioClassifier(options);
    }

    /**
     * Fixed at 15600 samples here, where the library takes this size from the loaded model.
     */
    public int getRequiredInputBufferSize() {
        return INPUT_SIZE;
    }

    public TensorAudio.TensorAudioFormat getRequiredTensorAudioFormat() {
        return TensorAudio.TensorAudioFormat.builder().setChannels(1).setSampleRate(SAMPLE_RATE).build();
    }

    public TensorAudio createInputTensorAudio() {
        return TensorAudio.create(getRequiredTensorAudioFormat(), INPUT_SIZE);
    }

    /** A float mono recorder holding two model windows. */
    public AudioRecord createAudioRecord() {
        int bytes = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_FLOAT), 2 * INPUT_SIZE * 4);
        return new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_FLOAT, bytes);
    }

    /** Nothing native is held here, so there is nothing to free. */
    public void close() {
    }

    public List<Classifications> classify(TensorAudio audio) {
        float[] scores = score(audio.getTensorBuffer().getFloatArray());
        List<Category> categories = new ArrayList<>();
        for (int i = 0; i < LABELS.length; i++) {
            if (scores[i] >= options.scoreThreshold) {
                categories.add(Category.create(LABELS[i], LABELS[i], scores[i], INDICES[i]));
            }
        }
        Collections.sort(categories, (a, b) -> Float.compare(b.getScore(), a.getScore()));
        if (options.maxResults > 0 && categories.size() > options.maxResults) {
            categories = new ArrayList<>(categories.subList(0, options.maxResults));
        }
        // Head index 0 and the name scores are fixed in this stub; the library reports the heads
        // of the loaded model.
        return Collections.singletonList(Classifications.create(categories, 0, "scores"));
    }

    /** Scores in LABELS order, summing to 1. */
    private static float[] score(float[] samples) {
        float[] scores = new float[LABELS.length];
        double energy = 0;
        int crossings = 0;
        for (int i = 0; i < samples.length; i++) {
            energy += samples[i] * samples[i];
            if (i > 0 && (samples[i] >= 0) != (samples[i - 1] >= 0)) {
                crossings++;
            }
        }
        double rms = Math.sqrt(energy / Math.max(1, samples.length));
        // A window with RMS under 0.01, an all-zero one included, scores Silence 1 and every other
        // label 0. The library instead gives whatever its model scores.
        if (rms < 0.01) {
            scores[0] = 1f;
            return scores;
        }
        // Dominant frequency from the zero-crossing rate; frame loudness gives the burst shape.
        double frequency = crossings * (double) SAMPLE_RATE / 2 / samples.length;
        int frames = samples.length / FRAME;
        double[] level = new double[frames];
        double sum = 0;
        double peak = 0;
        for (int f = 0; f < frames; f++) {
            double e = 0;
            for (int i = f * FRAME; i < (f + 1) * FRAME; i++) {
                e += samples[i] * samples[i];
            }
            level[f] = Math.sqrt(e / FRAME);
            sum += level[f];
            peak = Math.max(peak, level[f]);
        }
        double mean = sum / Math.max(1, frames);
        double variance = 0;
        for (double l : level) {
            variance += (l - mean) * (l - mean);
        }
        double spread = Math.sqrt(variance / Math.max(1, frames)) / mean;
        double crest = peak / mean;
        scores[0] = (float) clamp((0.02 - rms) / 0.01);
        scores[1] = (float) (clamp(1 - Math.abs(frequency - 900) / 1600) * clamp(spread / 0.4) * clamp((4 - crest) / 2));
        scores[2] = (float) clamp((500 - frequency) / 300);
        scores[3] = (float) (clamp((crest - 2) / 2) * clamp((frequency - 300) / 700));
        scores[4] = (float) (clamp((frequency - 2000) / 1500) * clamp(spread / 0.4));
        scores[5] = (float) (clamp((0.3 - spread) / 0.2) * clamp((frequency - 300) / 200));
        float total = 0;
        for (float s : scores) {
            total += s;
        }
        for (int i = 0; i < scores.length; i++) {
            scores[i] = total > 0 ? scores[i] / total : (i == 1 ? 1f : 0f);
        }
        return scores;
    }

    private static double clamp(double value) {
        return Math.max(0, Math.min(1, value));
    }

    public static final class AudioClassifierOptions {
        final float scoreThreshold;
        final int maxResults;
        final BaseOptions baseOptions;

        private AudioClassifierOptions(Builder builder) {
            scoreThreshold = builder.scoreThreshold;
            maxResults = builder.maxResults;
            baseOptions = builder.baseOptions;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private float scoreThreshold;
            private int maxResults = -1;
            private BaseOptions baseOptions = BaseOptions.builder().build();

            public Builder setScoreThreshold(float scoreThreshold) {
                this.scoreThreshold = scoreThreshold;
                return this;
            }

            public Builder setMaxResults(int maxResults) {
                this.maxResults = maxResults;
                return this;
            }

            public Builder setBaseOptions(BaseOptions baseOptions) {
                this.baseOptions = baseOptions;
                return this;
            }

            public AudioClassifierOptions build() {
                return new AudioClassifierOptions(this);
            }
        }
    }
}
