/*
 * Encodes raw PCM byte chunks to AAC with Android's MediaCodec and writes each encoded frame,
 * prefixed by a 7-byte ADTS header, to a file. The constructor creates the file and its folders if
 * absent, opens a truncating buffered stream, then calls setup to start a 16 kHz mono AAC-LC
 * encoder at 64 kbit/s. Callers pass chunks to encode, then call close once.
 */
package audio.codec;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class AacEncoder {

    /**
     * Static, so each setup overwrites it for all instances; the encoder's requested maximum input
     * size is twice this value.
     */
    public static int minBufferSize = 2048;
    public final File outputFile;
    public final BufferedOutputStream outputStream;
    public MediaCodec codec;
    public MediaCodec.BufferInfo bufferInfo;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;

    public AacEncoder(String audioPath, String tmpPath) {
        outputFile = new File(audioPath);
        File tmpFile = new File(tmpPath);
        if (!outputFile.exists()) {
            try {
                outputFile.getParentFile().mkdirs();
                outputFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If opening fails the stream stays null; encoding still runs but its output is dropped.
        BufferedOutputStream bo = null;
        try {
            bo = new BufferedOutputStream(new FileOutputStream(outputFile, false));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        outputStream = bo;
        setup();
    }

    public final void setup() {
        minBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            MediaFormat outputFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 16000, 1);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
            outputFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
            outputFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
            outputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            outputFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, minBufferSize * 2);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When encoder creation throws, codec stays null and the buffers and bufferInfo remain
        // unset.
        if (codec == null) {
            return;
        }
        codec.start();
        inputBuffers = codec.getInputBuffers();
        outputBuffers = codec.getOutputBuffers();
        bufferInfo = new MediaCodec.BufferInfo();
    }

    public final void encode(final byte[] data) {
        // Timeout -1 blocks until an input buffer is free; the whole chunk is queued at offset 0
        // with timestamp 0, so data.length must fit the buffer.
        int inputBufferIndex = codec.dequeueInputBuffer(-1);
        if (inputBufferIndex >= 0) {
            ByteBuffer inbuf = inputBuffers[inputBufferIndex];
            inbuf.clear();
            inbuf.put(data);
            inbuf.limit(data.length);
            codec.queueInputBuffer(inputBufferIndex, 0, data.length, 0, 0);
        }

        while (true) {
            // Zero timeout returns at once, so only output already ready is drained; the first
            // negative status ends the loop.
            int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            if (outputIndex < 0) {
                break;
            }
            // Config buffers carry setup data rather than audio, so they are released unwritten.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                codec.releaseOutputBuffer(outputIndex, false);
                continue;
            }
            // Frame length includes the 7 header bytes and is spread over bytes 3 to 5: a 200-byte
            // frame gives 207, byte 4 = 207>>3 = 25, byte 5 = (7<<5)+0x1F = 255.
            int packetLength = bufferInfo.size + 7;
            byte[] outData = new byte[packetLength];
            // ADTS header: AAC LC, 16 kHz, mono
            outData[0] = (byte) 0xFF;
            outData[1] = (byte) 0xF1;
            outData[2] = (byte) 0x60;
            outData[3] = (byte) ((packetLength >> 11) + 0x40);
            outData[4] = (byte) ((packetLength & 0x7FF) >> 3);
            outData[5] = (byte) (((packetLength & 7) << 5) + 0x1F);
            outData[6] = (byte) 0xFC;
            ByteBuffer outBuf = outputBuffers[outputIndex];
            // Limits the view to exactly the bytes bufferInfo reports, which are copied after the
            // header.
            outBuf.position(bufferInfo.offset);
            outBuf.limit(bufferInfo.offset + bufferInfo.size);
            outBuf.get(outData, 7, bufferInfo.size);
            outBuf.position(bufferInfo.offset);
            try {
                if (outputStream != null) {
                    outputStream.write(outData);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            codec.releaseOutputBuffer(outputIndex, false);
        }
    }

    /**
     * Writes what the stream still buffers to the file, then frees the file and the codec.
     */
    public final void close() {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (codec != null) {
            codec.stop();
            codec.release();
        }
    }
}
