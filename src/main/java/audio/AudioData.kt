/*
 * Holds decoded PCM samples with their sample rate and duration in milliseconds, and compares and
 * hashes the sample array by content rather than by reference.
 */
package audio

data class AudioData(
    val samples: FloatArray,
    val sampleRate: Int,
    val duration: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AudioData

        // contentEquals compares element values, while default data-class equality would compare
        // array identity.
        if (!samples.contentEquals(other.samples)) return false
        if (sampleRate != other.sampleRate) return false
        return duration == other.duration
    }

    override fun hashCode(): Int {
        var result = samples.contentHashCode()
        result = 31 * result + sampleRate
        result = 31 * result + duration.hashCode()
        return result
    }
}
