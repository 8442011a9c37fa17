/*
 * Part of the stand-in for the app's API server (see BackendServer.kt): its data file, backend-data.json beside this
 * class (audio groups and audios, help topics, agreement texts, login and app settings, releases), and the media it
 * serves: each audio a short WAV of the tones the file gives it, each cover a plain one-colour PNG.
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

internal class BackendCatalog(val data: JsonObject) {

    class Group(
        val groupId: Long,
        val groupName: String,
        val groupDesc: String,
        val showTag: String?,
        val audioType: Int?,
        val sortOrder: Int,
        val playCount: Int,
        val children: List<Long>,
        val audios: List<Long>,
    )

    class Audio(
        val audioId: Long,
        val title: String,
        val audioDesc: String,
        val audioType: Int,
        val classTag: String,
        val showTag: String,
        val tones: List<Int>,
        val seconds: Int,
        val createTime: String,
    )

    class Topic(val topicId: Long, val topicName: String, val topicDesc: String, val createTime: String)

    val groups: Map<Long, Group> = data.getAsJsonArray("groups").map { it.asJsonObject }.associate {
        it.long("groupId") to Group(
            it.long("groupId"), it.need("groupName"), it.str("groupDesc") ?: "", it.str("showTag"), it.int("audioType"),
            it.int("sortOrder") ?: 0, it.int("playCount") ?: 0, it.longs("children"), it.longs("audios"),
        )
    }

    val audios: Map<Long, Audio> = data.getAsJsonArray("audios").map { it.asJsonObject }.associate {
        it.long("audioId") to Audio(
            it.long("audioId"), it.need("title"), it.str("audioDesc") ?: "", it.int("audioType") ?: 1,
            it.str("classTag") ?: "", it.str("showTag") ?: "", it.longs("tones").map(Long::toInt), it.int("seconds") ?: 2,
            it.str("createTime") ?: "2024-05-20 10:00:00",
        )
    }

    val topics: List<Topic> = data.getAsJsonArray("helpTopics").map { it.asJsonObject }.map {
        Topic(it.long("topicId"), it.need("topicName"), it.need("topicDesc"), it.need("createTime"))
    }

    val functionPages: Map<String, Long> = data.getAsJsonObject("functionPages").entrySet().associate { it.key to it.value.asLong }

    /** The audios of a group and of every group under it, each once, in the order the file lists them. */
    fun audiosUnder(groupId: Long, seen: MutableSet<Long> = mutableSetOf()): List<Audio> {
        val group = groups[groupId] ?: return emptyList()
        if (!seen.add(groupId)) return emptyList()
        return (group.audios.mapNotNull { audios[it] } + group.children.flatMap { audiosUnder(it, seen) }).distinctBy { it.audioId }
    }

    private val wavs = ConcurrentHashMap<Long, ByteArray>()
    private val covers = ConcurrentHashMap<String, ByteArray>()

    fun wav(audioId: Long): ByteArray? = audios[audioId]?.let { audio -> wavs.getOrPut(audioId) { toneWav(audio.tones, audio.seconds) } }

    /** A one-colour square; the key (g<groupId> or a<audioId>) picks its colour, so covers tell things apart. */
    fun cover(key: String): ByteArray = covers.getOrPut(key) {
        val hue = (key.hashCode() and 0xffff) / 65536f
        val rgb = java.awt.Color.HSBtoRGB(hue, 0.45f, 0.7f)
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, rgb)
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    fun agreement(kind: String): String? {
        val page = data.getAsJsonObject("agreements").getAsJsonObject(kind) ?: return null
        val title = page.need("title")
        val body = page.getAsJsonArray("paragraphs").joinToString("\n") { "<p>${it.asString}</p>" }
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>$title</title></head>\n" +
            "<body><h1>$title</h1>\n$body\n</body></html>\n"
    }

    companion object {
        const val SAMPLE_RATE = 8000

        fun load(): BackendCatalog {
            val stream = BackendCatalog::class.java.getResourceAsStream("backend-data.json")
                ?: error("backend-data.json is not on the class path")
            return BackendCatalog(stream.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject })
        }

        /** 16-bit mono PCM WAV: the tones one after another, each faded in and out. */
        fun toneWav(tones: List<Int>, seconds: Int): ByteArray {
            val samples = SAMPLE_RATE * seconds
            val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
            buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
            buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(SAMPLE_RATE)
                .putInt(SAMPLE_RATE * 2).putShort(2).putShort(16)
            buffer.put("data".toByteArray()).putInt(samples * 2)
            val perTone = samples / tones.size.coerceAtLeast(1)
            val fade = SAMPLE_RATE / 50
            for (i in 0 until samples) {
                val tone = tones.getOrElse(min(i / perTone, tones.size - 1)) { 0 }
                val inTone = i % perTone
                val envelope = min(1.0, min(inTone, perTone - inTone).toDouble() / fade)
                val value = 0.3 * envelope * sin(2 * PI * tone * i / SAMPLE_RATE)
                buffer.putShort((value * Short.MAX_VALUE).toInt().toShort())
            }
            return buffer.array()
        }
    }
}
