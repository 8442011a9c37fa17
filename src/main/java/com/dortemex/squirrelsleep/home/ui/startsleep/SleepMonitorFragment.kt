/*
 * Runs the sleep monitoring screen. It shows the clock and date, an audio card with playback
 * controls, and starts or stops microphone sleep monitoring under a partial wake lock.
 * StartSleepViewModel is scoped to the fragment and supplies the clock, the sleep configuration
 * and the sleep time job. The other three view models are shared at activity level:
 * HomeViewModel's selected index starts monitoring on a non-zero value, HomeSleepTrendsViewModel
 * holds the sleeping state, and MusicPlayViewModel reports playback. The wake lock and permission
 * launcher fields are shared by initView's listeners and the permission callback, so onCreate must
 * register the launcher before any dialog can launch it.
 */
package com.dortemex.squirrelsleep.home.ui.startsleep

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.os.PowerManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dortemex.squirrelsleep.base.common.DialogOneMessageTwoButtonFragment
import com.dortemex.squirrelsleep.base.view.ClippedBitmapDrawable
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.formatWeekday
import com.dortemex.squirrelsleep.core.ext.powerManager
import com.dortemex.squirrelsleep.core.ext.loadViewImage
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.FragmentSleepMonitorBinding
import com.dortemex.squirrelsleep.home.media.MediaManager
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeTabSelected
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel
import com.dortemex.squirrelsleep.home.viewmodel.StartSleepViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.drop

@AndroidEntryPoint
class SleepMonitorFragment :
    Hilt_SleepMonitorFragment<FragmentSleepMonitorBinding>() {
    /**
     * Scoped to this fragment, so its clock and sleep job are recreated with the fragment; the
     * three view models below belong to the activity and are shared with the other home screens.
     */
    private val startSleepViewModel by viewModels<StartSleepViewModel>()
    private val homeViewModel by activityViewModels<HomeViewModel>()
    private val homeSleepTrendsViewModel by activityViewModels<HomeSleepTrendsViewModel>()
    private val musicPlayViewModel by activityViewModels<MusicPlayViewModel>()

    /**
     * Transparent fill in SRC mode, so drawing with it writes transparent pixels instead of
     * blending, which punches a hole in whatever is under the shape.
     */
    val clearPaint = Paint().apply {
        color = Color.TRANSPARENT
        strokeWidth = 0f
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    }

    /**
     * Splits into two words on the single space, for example a clock part "07:05" and a month-day
     * part; the date part has no space, so the split in the nowMillisFlow collector always yields
     * exactly two items.
     */
    val timeFormat = SimpleDateFormat("HH:mm M月d日")

    fun setupFragmentComponent() {}

    override fun initView() {
        // Makes StartSleepViewModel follow the shared playback state before any of its flows below
        // are collected.
        startSleepViewModel.addSource(musicPlayViewModel.currentAudioState)
        viewBinding?.apply {
            bgClipSky.setImageDrawable(
                ClippedBitmapDrawable(
                    BitmapFactory.decodeResource(resources, R.drawable.background),
                    Rect(62, 0, 437, 835),
                    500
                )
            )
            // Finishing the slide ends the session: release the wake lock if it is still held,
            // stop monitoring, then set the selected index to 0, which the selectedIndex collector
            // turns into cancelSleepJob.
            slideView.setOnSlideEndListener {
                wakeLock?.run {
                    if (isHeld) release()
                }
                homeSleepTrendsViewModel.stopSleep()
                homeViewModel.setSelectedIndex(0)
            }
            (imgBed.drawable as? AnimatedVectorDrawable)?.start()
            // Draws an overlay with a round window: the layer is filled with the supplied paint,
            // then a circle of 87 dp radius at the centre is cleared to transparent.
            gvMusic.setOnCustomDraw { canvas, paint ->
                val saveLayer = canvas.saveLayer(
                    RectF(
                        0F,
                        0F,
                        canvas.width.toFloat(),
                        canvas.height.toFloat()
                    ),
                    null
                )
                canvas.drawRect(
                    Rect(
                        0,
                        0,
                        canvas.width,
                        canvas.height
                    ),
                    paint
                )
                canvas.drawCircle(
                    (canvas.width / 2f),
                    (canvas.height / 2f),
                    87.dpToPxInt().toFloat(),
                    clearPaint
                )
                // Compositing the layer back onto the canvas is what makes the cleared circle show
                // through.
                canvas.restoreToCount(saveLayer)
            }
            vRewind.setDelayClickListener {
                MediaManager.instance.previous()
            }
            vForward.setDelayClickListener {
                MediaManager.instance.next()
            }
            // Selected means not playing, and the icon follows the same state, so the pause
            // button's selection always mirrors the latest isPlayingState value.
            collectFlow(musicPlayViewModel.isPlayingState) {
                vPause.setSelected(!it)
                vPause.setImageResource(if (it) R.drawable.ic_music_playing else R.drawable.ic_music_paused)
            }
            // Reads the selection set by the collector above: while paused (selected) a tap starts
            // the timer, while playing it stops it.
            vPause.setDelayClickListener {
                if (vPause.isSelected) {
                    musicPlayViewModel.startTimer()
                } else {
                    musicPlayViewModel.stopTimer()
                }
            }
            tvCatch.setDelayClickListener {
                homeViewModel.updateSelectedTab(HomeTabSelected.HELP_FALL_ASLEEP)
            }
            ivMenu.setOnClickListener {
                FragmentExt.showDialogFragment(
                    DialogSleepMonitorMenuFragment.newInstance(
                        listOf(
                            getString(R.string.more_fall_asleep_sound) to {
                                homeViewModel.updateSelectedTab(HomeTabSelected.HELP_FALL_ASLEEP)
                            }
                        )
                    ), childFragmentManager, "menu"
                )
            }
            tvAmbientSounds.isVisible = false
            // Each emitted time in milliseconds becomes the clock text and a date line made of the
            // month-day part plus the weekday.
            collectFlow(startSleepViewModel.nowMillisFlow) {
                val time = timeFormat.format(it).split(" ")
                tvNowTime.text = time[0]
                tvDate.text = "${time[1]} ${it.formatWeekday()}"
            }
            root.setDelayClickListener {
                startSleepViewModel.reCheckActive()
            }
            // Four cases by whether first is above zero and whether second is null. With no second
            // value and a positive first, the no-music group and music views show while gMusic and
            // the bed hide. With no second value otherwise, all of them hide. With a second value
            // and a positive first, its cover and title show and the wave animates. With a second
            // value and first at 0 or below, only the bed shows.
            startSleepViewModel.sleepConfigFlow?.let { flow ->
                collectFlow(flow) { pair ->
                    if (pair.second == null) {
                        (if (pair.first > 0) {
                            gNoMusic.isVisible = true
                            wmvMusic.isVisible = true
                            gvMusic.isVisible = true
                            vMusic.isVisible = true
                            gMusic.isVisible = false
                            imgBed
                        } else {
                            gNoMusic.isVisible = false
                            gMusic.isVisible = false
                            imgBed.isVisible = false
                            wmvMusic.isVisible = false
                            gvMusic.isVisible = false
                            vMusic
                        }).isVisible = false
                    } else {
                        if (pair.first > 0) {
                            gNoMusic.isVisible = false
                            imgBed.isVisible = false
                            ivMusic.isVisible = true
                            root.loadViewImage(pair.second!!.coverUrl)
                                .placeholder(R.drawable.ic_default_music_cover).centerCrop().into(ivMusic)
                            tvMusic.text = pair.second!!.title
                            gMusic.isVisible = true
                            wmvMusic.isVisible = true
                            wmvMusic.startAnimation()
                            // Returning early skips the stopAnimation below, so the wave keeps
                            // running only in this case.
                            return@collectFlow
                        }
                        gNoMusic.isVisible = false
                        gMusic.isVisible = false
                        wmvMusic.isVisible = false
                        gvMusic.isVisible = false
                        vMusic.isVisible = false
                        imgBed.isVisible = true
                    }
                    wmvMusic.stopAnimation()
                }
            }
            // The record button's selection tracks whether monitoring is running, and its click
            // handler below relies on that.
            collectFlow(homeSleepTrendsViewModel.sleepingStateFlow) { status ->
                ivPermissionRecord.isSelected = status
            }
            ivPermissionRecord.setDelayClickListener {
                if (ivPermissionRecord.isSelected) {
                    FragmentExt.showToast(this@SleepMonitorFragment, "正常监测中\n正在使用麦克风监测睡眠")
                    return@setDelayClickListener
                }
                // Without the microphone permission, the dialog's confirm button asks for it
                // through the launcher, whose callback starts monitoring once it is granted; with
                // the permission, monitoring starts at once and no wake lock is taken here.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    FragmentExt.showDialogFragment(
                        DialogOneMessageTwoButtonFragment.newInstance(
                            message = "麦克风权限未开启，无法进行睡眠监测，开启录音权限以监测睡眠",
                            leftMessage = "暂不开启",
                            rightMessage = "去开启",
                            onCancelClick = {},
                            onConfirmClick = {
                                permissionLauncher?.launch(Manifest.permission.RECORD_AUDIO)
                            }
                        ), childFragmentManager, "request record2 permission"
                    )
                } else {
                    homeSleepTrendsViewModel.startSleep()
                }
            }
            // drop(1) skips the first value received, so the toast appears only for later
            // emissions in which monitoring became active.
            collectFlow(homeSleepTrendsViewModel.sleepingStateFlow.drop(1)) {
                if (it) FragmentExt.showToast(this@SleepMonitorFragment, "正常监测中\n正在使用麦克风监测睡眠")
            }
            // The first selected index is skipped, so only later tab changes act: 0 cancels the
            // sleep job, and any other index starts the sleep time job and then tries to begin
            // monitoring.
            collectFlow(homeViewModel.selectedIndex.drop(1)) {
                if (it == 0) {
                    startSleepViewModel.cancelSleepJob()
                } else {
                    startSleepViewModel.sleepTimeJobStart()
                    startSleepViewModel.reCheckActive()
                    //request record permission
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        FragmentExt.showDialogFragment(
                            DialogOneMessageTwoButtonFragment.newInstance(
                                message = "睡眠监测功能需要您进行录音授权",
                                leftMessage = "暂不授权",
                                rightMessage = "去授权",
                                onCancelClick = {},
                                onConfirmClick = {
                                    permissionLauncher?.launch(Manifest.permission.RECORD_AUDIO)
                                }
                            ), childFragmentManager, "request record permission"
                        )
                    } else {
                        wakeLock = requireContext().powerManager()
                            ?.newWakeLock(
                                PowerManager.PARTIAL_WAKE_LOCK,
                                javaClass.simpleName
                            )
                        // 48 * 60 * 60 * 1000 = 172,800,000 ms, so the lock releases itself after
                        // 48 hours even if the slide listener never runs.
                        wakeLock?.acquire(48 * 60 * 60 * 1000L)
                        homeSleepTrendsViewModel.startSleep()
                    }
                }
            }
        }
    }

    /**
     * Set by the selection collector and the permission callback, and released by the slide
     * listener and before the callback takes a new lock; null until one of them runs.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    override fun getPageName(): String? {
        return "SleepMonitorFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment is started, and the dialogs above may launch it at any later time.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (!granted) return@registerForActivityResult
            // Releases any lock still held before replacing it, so the field never drops a lock
            // that is still held.
            wakeLock?.run {
                if (isHeld) release()
            }
            wakeLock = requireContext().powerManager()
                ?.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    javaClass.simpleName
                )
            // Same 48-hour wake lock as in the selection collector, taken once the permission
            // is granted.
            wakeLock?.acquire(48 * 60 * 60 * 1000L)
            homeSleepTrendsViewModel.startSleep()
        }
    }

    companion object {
        fun newInstance(
        ): SleepMonitorFragment {
            return SleepMonitorFragment().apply {
                // Always supplies an empty Bundle, so this fragment takes no arguments.
                arguments = Bundle()
            }
        }
    }
}
