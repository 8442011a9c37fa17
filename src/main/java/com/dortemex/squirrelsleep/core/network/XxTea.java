/*
 * Encrypts and decrypts byte arrays with a block cipher that works on 32-bit ints and a 16-byte
 * key, with Base64 and UTF-8 string wrappers around the core. Encryption packs the data into
 * little-endian ints, adds a trailing int holding the byte length, and scrambles the whole array
 * in place over several rounds. Decryption reverses the rounds and uses that trailing length to
 * cut off the padding. Empty input is returned as the same array.
 */
package com.dortemex.squirrelsleep.core.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class XxTea {

    private static final int DELTA = 0x9e3779b9;

    private XxTea() {

    }

    /**
     * Round function shared by both directions; k always holds four ints from padKey, and (p & 3)
     * ^ e stays within 0..3.
     */
    private static int mix(
            final int sum,
            final int y,
            final int z,
            final int p,
            final int e,
            final int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)))
                ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    public static byte[] decryptWithKey(final byte[] data, final String key) {
        return decrypt(data, key.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 解码
     */
    public static byte[] decrypt(
            final byte[] data,
            final byte[] key) {
        if (data.length == 0) {
            return data;
        } else {
            // No length word is added here, because the trailing length is already inside the
            // ciphertext and wordsToBytes reads it back.
            return wordsToBytes(decodeWords(bytesToWords(data, false),
                    bytesToWords(padKey(key), false)), true);
        }
    }

    /**
     * 解码
     */
    private static int[] decodeWords(
            final int[] v,
            final int[] k) {
        final int n = v.length - 1;
        // Must equal the round count encodeWords used for the same word count; a 12-byte
        // ciphertext gives n = 2 and 6 + 52 / 3 = 23 rounds.
        final int maxRound = (6 + 52 / (n + 1));
        int y;
        int z;
        int sum;
        int p;
        int e;
        if (n < 1) {
            return v;
        }
        // Starts from the sum that encryption ended with and steps back by DELTA until it reaches
        // zero; the product overflows and wraps exactly as the repeated additions did.
        for (z = v[n],
             sum = (maxRound * DELTA),
             y = v[0];
             sum != 0;
             sum -= DELTA) {
            e = sum >>> 2 & 3;
            // Walks the words from last to first, the reverse of encodeWords, so each word is
            // undone with the same neighbour values it was mixed with.
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                v[p] -= mix(sum, y, z, p, e, k);
                y = v[p];
            }
            // The loop leaves p at 0, so word 0 is undone with the last word as its left
            // neighbour, closing the ring.
            z = v[n];
            v[0] -= mix(sum, y, z, p, e, k);
            y = v[0];
        }
        return v;
    }

    public static byte[] decryptBase64(final String base64Data, final String key) {
        return decryptWithKey(Base64.decode(base64Data, Base64.DEFAULT), key);
    }

    public static byte[] decryptBase64(final String base64Data, final byte[] key) {
        return decrypt(Base64.decode(base64Data, Base64.DEFAULT), key);
    }

    public static String decryptBase64ToString(final String base64Data, final String key) {
        final byte[] bytes = decryptWithKey(Base64.decode(base64Data, Base64.DEFAULT), key);
        // Null means the decrypted length word did not fit the data size, and it is passed on
        // rather than turned into a string.
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String decryptBase64ToString(final String base64Data, final byte[] key) {
        final byte[] bytes = decrypt(Base64.decode(base64Data, Base64.DEFAULT), key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String decryptToString(final byte[] data, final String key) {
        final byte[] bytes = decryptWithKey(data, key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String decryptToString(final byte[] data, final byte[] key) {
        final byte[] bytes = decrypt(data, key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] encryptString(final String data, final String key) {
        return encrypt(data.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));

    }

    public static byte[] encryptString(final String data, final byte[] key) {
        return encrypt(data.getBytes(StandardCharsets.UTF_8), key);
    }

    public static byte[] encryptWithKey(final byte[] data, final String key) {
        return encrypt(data, key.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 加密
     */
    public static byte[] encrypt(
            final byte[] data,
            final byte[] key) {
        if (data.length == 0) {
            return data;
        } else {
            // The added length word makes any non-empty output a multiple of 4 and at least 8
            // bytes; 5 input bytes become 3 ints, or 12 bytes.
            return wordsToBytes(encodeWords(bytesToWords(data, true),
                    bytesToWords(padKey(key), false)), false);
        }
    }

    /**
     * 加密实现
     */
    private static int[] encodeWords(
            final int[] v,
            final int[] k) {
        final int n = v.length - 1;
        // Short inputs get more rounds: 3 words give 23, and more than 52 words give the minimum
        // of 6.
        int i = (6 + 52 / (n + 1));
        int y;
        int z = v[n];
        int sum = 0;
        int p;
        int e;
        if (n < 1) {
            return v;
        }
        while (0 < i--) {
            sum += DELTA;
            e = sum >>> 2 & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mix(sum, y, z, p, e, k);
            }
            y = v[0];
            // The loop leaves p equal to n, so the last word is mixed with word 0 as its right
            // neighbour.
            z = v[n] += mix(sum, y, z, p, e, k);
        }
        return v;
    }

    public static String encryptToBase64(final String data, final String key) {
        final byte[] bytes = encryptString(data, key);
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static String encryptToBase64(final String data, final byte[] key) {
        final byte[] bytes = encryptString(data, key);
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.DEFAULT);

    }

    public static String encryptToBase64(final byte[] data, final String key) {
        final byte[] bytes = encryptWithKey(data, key);
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static String encryptToBase64(final byte[] data, final byte[] key) {
        final byte[] bytes = encrypt(data, key);
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 将密钥补齐或截断为16字节
     */
    private static byte[] padKey(final byte[] key) {
        // A 16-byte key is used as is; shorter keys get trailing zero bytes and longer ones are
        // cut after byte 16, so keys that share their first 16 bytes encrypt alike.
        if (key.length == 16) {
            return key;
        } else {
            final byte[] keyPadded = new byte[16];
            System.arraycopy(key, 0, keyPadded, 0, key.length < 16 ? key.length : 16);
            return keyPadded;
        }
    }

    private static byte[] wordsToBytes(
            final int[] data,
            final boolean includeLength) {
        int length = data.length << 2;
        if (includeLength) {
            // the last word holds the original byte length
            final int words = data[data.length - 1];
            length -= 4;
            // Padding is at most 3 bytes, so the stored length must lie within 3 of the byte count
            // without the length word; with 3 ints that count is 8, and stored lengths 5 to 8
            // pass.
            if (words >= length - 3 && words <= length) {
                length = words;
            } else {
                return null;
            }
        }

        final byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }

        return bytes;
    }

    private static int[] bytesToWords(final byte[] bytes, final boolean includeLength) {
        // Rounds the byte count up to whole ints, so 5 bytes need 2 ints, and the length slot
        // makes 3.
        final int words = ((bytes.length & 3) == 0) ? (bytes.length >>> 2) : ((bytes.length >>> 2) + 1);
        final int[] wordArray;
        if (includeLength) {
            wordArray = new int[words + 1];
            wordArray[words] = bytes.length;
        } else {
            wordArray = new int[words];
        }

        for (int i = 0, n = bytes.length; i < n; i++) {
            // Each byte is masked to 0..255 before shifting so that sign extension doesn't spill
            // into the higher bytes of the word.
            wordArray[i >>> 2] |= (bytes[i] & 0xFF) << ((i & 3) << 3);
        }

        return wordArray;
    }
}
