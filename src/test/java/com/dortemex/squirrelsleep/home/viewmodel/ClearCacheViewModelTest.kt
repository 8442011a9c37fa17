/*
 * Checks that cache clearing finds a saved night's snore recordings on disk, reports their size
 * under their kind, and deletes them. The test writes two files, then stores an MMKV night record
 * whose snore list points at those files. A collector on allCacheFlow copies each report into a
 * local variable. loadAllCache fills that report, and the clear action of the matching item
 * removes the files. The collector must be running before loadAllCache is called, so that the
 * first report is seen.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import app.util.MmkvStore
import com.blankj.utilcode.util.GsonUtils
import com.dortemex.squirrelsleep.awaitMain
import com.dortemex.squirrelsleep.home.adapter.ClearCacheItem
import com.dortemex.squirrelsleep.home.repository.HomeSleepMonitorRepository
import com.sz.sleep.api.entity.SleepAudio
import com.sz.sleep.api.entity.upload.SleepAllInfo
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Clearing the cache: a saved night's snore recordings are counted under their kind and deleted when it is cleared. */
@RunWith(RobolectricTestRunner::class)
class ClearCacheViewModelTest {

    @Test
    fun clearingAKindDeletesItsRecordings() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        // The files are real files under filesDir, so clearing can be checked afterwards with
        // File.exists.
        val dir = File(app.filesDir, "sleep/night/Snore").apply { mkdirs() }
        // The bytes written to disk set the expected size: 5176 + 1024 = 6200 bytes, and 6200 /
        // 1024 ≈ 6.05, which is the "6.05KB" asserted below.
        val audio = File(dir, "snore.aac").apply { writeBytes(ByteArray(5176)) }
        val wave = File(dir, "snore.png").apply { writeBytes(ByteArray(1024)) }
        MmkvStore.put("sleep_data_2024-05-01 23:10", GsonUtils.toJson(SleepAllInfo().apply {
            startTimeMillis = 1_000
            endTimeMillis = 2_000
            snoreAudioList = mutableListOf(SleepAudio(1_000, "23:10", 3, audio.path, 2048, 1, 55.0, wave.path))
        }))
        val viewModel = ClearCacheViewModel(HomeSleepMonitorRepository())
        var report: List<ClearCacheItem>? = null
        // Only the first part of each emitted pair is kept; it is the list of cache items the
        // screen would show.
        viewModel.launch { viewModel.allCacheFlow.collect { report = it.first } }

        viewModel.loadAllCache()
        // A report may arrive with the snore kind still at "0B", so the wait skips it until the
        // snore title shows a non-zero size.
        val snore = awaitMain { report?.firstOrNull { it.getTitleText() == "鼾声音频" && it.getSizeText() != "0B" } }
        assertEquals("6.05KB", snore.getSizeText())
        snore.getClearAction()!!.invoke()

        // Waits until the snore kind reads "0B" again, so the file checks below run only after the
        // clear has finished.
        awaitMain { report?.first { it.getTitleText() == "鼾声音频" }?.getSizeText()?.takeIf { it == "0B" } }
        assertFalse(audio.exists())
        assertFalse(wave.exists())
    }
}
