/*
 * Decodes the first audio track of a compressed file into raw PCM bytes and writes them to
 * dstFile. MediaExtractor reads the encoded samples and a MediaCodec decoder turns them into PCM.
 * One loop feeds the decoder's input side and drains its output side into the stream. The codec,
 * extractor and stream are released after the end-of-stream flag comes out. @Synchronized lets
 * only one call run at a time.
 */
package com.dortemex.squirrelsleep.home.util

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Synchronized
@Throws(IOException::class)
fun decodeMp3ToPcm(file: File, dstFile: File?) {
    val extractor = MediaExtractor()
    extractor.setDataSource(file.absolutePath)

    val numTracks = extractor.trackCount
    var audioFormat: MediaFormat? = null
    var mime: String? = null

    // Only the first track whose MIME type starts with "audio/" is selected. After the break, mime
    // holds that track's type.
    for (i in 0 until numTracks) {
        val format = extractor.getTrackFormat(i)
        mime = format.getString(MediaFormat.KEY_MIME)
        if (mime != null && mime.startsWith("audio/")) {
            audioFormat = format
            extractor.selectTrack(i)
            break
        }
    }

    // With no audio track the output stream is never opened, so nothing is written.
    if (audioFormat == null) {
        extractor.release()
        return
    }

    val outputStream = FileOutputStream(dstFile)
    val decoder = MediaCodec.createDecoderByType(mime!!)
    decoder.configure(audioFormat, null, null, 0)
    decoder.start()

    val info = MediaCodec.BufferInfo()

    // Feed one sample at a time; at the end of the track signal end of stream and keep
    // draining until the decoder reports it
    var inputDone = false
    var outputDone = false
    while (!outputDone) {
        // After end of stream is queued, no more input buffers are requested and the loop only
        // drains output. The 10000 timeout is in microseconds.
        val bufferIndex = if (inputDone) -1 else decoder.dequeueInputBuffer(10000L)
        if (bufferIndex >= 0) {
            val inputBuffer = decoder.getInputBuffer(bufferIndex) ?: throw RuntimeException("")
            inputBuffer.clear()
            // readSampleData returns a negative value once the track is exhausted, which queues an
            // empty end-of-stream buffer.
            val sampleSize = extractor.readSampleData(inputBuffer, 0)
            if (sampleSize > 0) {
                decoder.queueInputBuffer(bufferIndex, 0, sampleSize, 0, 0)
                extractor.advance()
            } else {
                decoder.queueInputBuffer(bufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                inputDone = true
            }
        }

        // Write out every decoded buffer that is ready
        var outputBufferIndex = decoder.dequeueOutputBuffer(info, 10000L)
        // Negative indices, such as try-again or format-changed codes, end this inner loop so that
        // more input can be fed.
        while (outputBufferIndex >= 0) {
            val outputBuffer = decoder.getOutputBuffer(outputBufferIndex) ?: continue
            // Copies info.size bytes from the buffer's position. The buffer must then be returned
            // via releaseOutputBuffer.
            val chunk = ByteArray(info.size)
            outputBuffer.get(chunk)
            outputBuffer.clear()
            outputStream.write(chunk)

            decoder.releaseOutputBuffer(outputBufferIndex, false)
            // The end-of-stream flag ends both loops.
            if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                outputDone = true
                break
            }
            outputBufferIndex = decoder.dequeueOutputBuffer(info, 10000L)
        }
    }

    decoder.stop()
    decoder.release()
    extractor.release()
    outputStream.close()
}
