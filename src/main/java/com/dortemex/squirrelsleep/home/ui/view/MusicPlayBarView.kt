/*
 * Builds a music bar from its own inflated layout and routes taps on four child views to a single
 * OnMusicBarClickListener. Each click reads clickListener when it happens, so the listener can be
 * set or replaced at any time after construction. Callers push state in through updatePlayState,
 * setMusicTitles and showTimeSet or hideTimeSet, and the bar keeps that state only in its child
 * views.
 */
package com.dortemex.squirrelsleep.home.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMusicPlayBarBinding

class MusicPlayBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The layout is inflated without being attached here, then added in init with match-parent
     * width and wrap-content height.
     */
    private val binding = DialogFragmentMusicPlayBarBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    var clickListener: OnMusicBarClickListener? = null
    private val root: ConstraintLayout = binding.root

    /**
     * Wraps the given lambdas in a new listener object that replaces any previous one, and any
     * callback left out does nothing.
     */
    inline fun setOnMusicBarClickListener(
        crossinline playStateClick: (playing: Boolean) -> Unit = {},
        crossinline timeShutDownCLick: () -> Unit = {},
        crossinline closeMusicBarClickListener: () -> Unit = {},
        crossinline hotAreaClickListener: () -> Unit = {}

    ) {
        this.clickListener = object : OnMusicBarClickListener {
            override fun onTimeNotSetClick() {
                timeShutDownCLick()
            }

            override fun onPlayStateClick(isPlaying: Boolean) {
                playStateClick(isPlaying)
            }

            override fun onHotAreaClick() {
                hotAreaClickListener()
            }

            override fun onCloseClick() {
                closeMusicBarClickListener()
            }
        }
    }

    fun hideTimeSet() {
        binding.tvTimeSet.visibility = View.GONE
    }

    fun setMusicTitles(firstName: String, secondName: String) {
        binding.tvMusicType.text = firstName
        binding.tvMusicType2.text = secondName
    }

    init {
        binding.tvTimeSet.isVisible = false

        binding.ivMusic.setDelayClickListener {
            // Reports ivPlayPause.isSelected, which updatePlayState sets to the opposite of its
            // isPlaying argument, so this is true after updatePlayState(false).
            clickListener?.onPlayStateClick(binding.ivPlayPause.isSelected)
        }
        binding.vHotArea.setDelayClickListener {
            clickListener?.onHotAreaClick()
        }
        binding.ivTimeNotSet.setDelayClickListener {
            clickListener?.onTimeNotSetClick()
        }
        binding.ivClose.setDelayClickListener {
            clickListener?.onCloseClick()
        }

        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    //更新播放状态：状态为true，就是真在放，更新的就是暂停
    fun updatePlayState(isPlaying: Boolean) {
        // The selected flag is what the play-state click reports, so it has to stay in step with
        // the icon chosen below.
        binding.ivPlayPause.isSelected = !isPlaying
        binding.ivPlayPause.setImageResource(
            if (isPlaying) R.drawable.m1 else R.drawable.n1
        )
    }

    /**
     *  设置时间对应显示的文本
     *  seconds <= 0 显示 auto
     * */
    @SuppressLint("SetTextI18n")
    fun showTimeSet(@IntRange(from = -2, to = 28800) seconds: Int) {
        binding.tvTimeSet.isVisible = true
        val timeStr = when {
            // Zero and negative values, down to the annotated -2, show auto.
            seconds <= 0 -> "auto"
            seconds >= 28800 -> "08:00:00"
            // Hours get a fixed leading zero, which fits the single hour digit possible below
            // 28800; for example, 3725 gives hour 1, minute 125/60 = 2 and second 5, shown as
            // 01:02:05.
            seconds >= 3600 -> "${"0"}${seconds / 3600}${":"}${(seconds % 3600).let { time ->
                (time / 60).let { min ->
                    if (min < 10) "${0}${min}" else "$min"
                }
            }}${":"}${(seconds % 3600).let { time ->
                (time % 60).let { sec ->
                    if (sec < 10) "${0}${sec}" else "$sec"
                }
            }}"
            else -> (seconds % 3600).let { time ->
                "${((time / 60).let { min ->
                    if (min < 10) "${0}${min}" else "$min"
                })}${":"}${((time % 60).let { sec ->
                    if (sec < 10) "${0}${sec}" else "$sec"
                })}"
            }
        }
        binding.tvTimeSet.text = timeStr
    }

    interface OnMusicBarClickListener {
        fun onTimeNotSetClick()
        fun onPlayStateClick(isPlaying: Boolean)
        fun onHotAreaClick()
        fun onCloseClick()
    }

    fun reset() {

    }
}
