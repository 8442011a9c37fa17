/*
 * Groups SleepAudio lists by sound kind, namely speech, snoring, cough and molars, each with a
 * separate featured list; every list starts empty and mutable, and only speech and snoring can be
 * reassigned.
 */
package record

import com.sz.sleep.api.entity.SleepAudio

data class RecordMusicBean(
    var speech: MutableList<SleepAudio> = mutableListOf(),
    var snoring: MutableList<SleepAudio> = mutableListOf(),
    val cough: MutableList<SleepAudio> = mutableListOf(),
    val molars: MutableList<SleepAudio> = mutableListOf(),
    // 精选音频
    val featuredSpeech: MutableList<SleepAudio> = mutableListOf(),
    val featuredSnoring: MutableList<SleepAudio> = mutableListOf(),
    val featuredCough: MutableList<SleepAudio> = mutableListOf(),
    val featuredMolars: MutableList<SleepAudio> = mutableListOf()
)
