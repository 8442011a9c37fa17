/*
 * Converts float samples to little-endian 16-bit PCM bytes.
 */
package audio.codec;

/**
 * Simple pcm data converter.
 */

public abstract class PcmConverter {

    public static byte[] floatsToPcm16(float[] data) {
        int count = data.length;
        short[] shortData = new short[count];
        for (int i = 0; i < data.length; i++) {
            // Scales by 32768 and clamps, so 1.0 gives 32767 and 0.5 gives 16384.
            shortData[i] = (short) Math.max(-32768f, Math.min(32767f, data[i] * 32768f));
        }

        byte[] byteData = new byte[shortData.length * 2];
        for (int i = 0; i < shortData.length; i++) {
            // Low byte first: 0x1234 becomes 0x34, 0x12.
            byteData[i * 2] = (byte) shortData[i];
            byteData[i * 2 + 1] = (byte) (shortData[i] >> 8);
        }
        return byteData;
    }

}
