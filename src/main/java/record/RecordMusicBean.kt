package record

/**
 * The speech and snoring lists can be reassigned; the others can only be changed in place.
 */
data class RecordMusicBean(
    var speech: MutableList<Any> = mutableListOf(),
    var snoring: MutableList<Any> = mutableListOf(),
    val cough: MutableList<Any> = mutableListOf(),
    val molars: MutableList<Any> = mutableListOf(),
    // 精选音频
    val featuredSpeech: MutableList<Any> = mutableListOf(),
    val featuredSnoring: MutableList<Any> = mutableListOf(),
    val featuredCough: MutableList<Any> = mutableListOf(),
    val featuredMolars: MutableList<Any> = mutableListOf()
)
