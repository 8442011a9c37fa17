/*
 * Shows the user's favorites as tabbed pages, with each tab label drawn as a gradient text view.
 * When the dialog is opened without the sleep-sound flag, it also runs a music bar: the bar
 * follows playback, timer and current-media state from MusicPlayViewModel and sends clicks to the
 * timer, MediaManager and child dialogs. The flag is stored in the arguments by newInstance and
 * read again by hasSleepSound wherever it is needed. On dismiss, two CollectionViewModel calls run
 * in a fixed order.
 */
package com.dortemex.squirrelsleep.home.ui.mine

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.dortemex.squirrelsleep.base.BaseDialogFragment
import com.dortemex.squirrelsleep.base.view.SelectedGradientTextView
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.applyBottomSidesInsetPadding
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.ext.setDelayClickListener
import com.dortemex.squirrelsleep.home.R
import com.dortemex.squirrelsleep.home.adapter.MineFavoriteFragmentAdapter
import com.dortemex.squirrelsleep.home.databinding.DialogFragmentMineFavoriteBinding
import com.dortemex.squirrelsleep.home.media.MediaManager
import com.dortemex.squirrelsleep.home.ui.DialogScheduleShutdownFragment
import com.dortemex.squirrelsleep.home.ui.fallasleep.DialogMusicDescFragment
import com.dortemex.squirrelsleep.home.viewmodel.CollectionViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel
import com.google.android.material.tabs.TabLayoutMediator

class DialogMineFavoriteFragment : BaseDialogFragment(R.layout.dialog_fragment_mine_favorite) {

    /**
     * The view models are scoped to the host activity, so this dialog shares their state with the
     * activity's other fragments.
     */
    private val musicPlayViewModel: MusicPlayViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val collectionViewModel: CollectionViewModel by activityViewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            window.applyBottomSidesInsetPadding(view)
        }
        val binding = DialogFragmentMineFavoriteBinding.bind(view)
        val vp = binding.vpContainer
        // The pages live in childFragmentManager and follow this dialog's lifecycle, so they are
        // torn down with it. The flag decides which pages and tab texts the adapter provides.
        val fragmentVpAdapter =
            MineFavoriteFragmentAdapter(
                supportFragmentManager = childFragmentManager,
                lifecycle = lifecycle,
                hasSleepSound = hasSleepSound()
            )
        // The mediator indexes this array by page position, so it must have an entry for every
        // page the adapter reports.
        val tabTextArray = fragmentVpAdapter.tabTexts
        vp.adapter = fragmentVpAdapter
        val tl = binding.tabLayout
        TabLayoutMediator(tl, binding.vpContainer) { tab, index ->
            tab.view.isLongClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab.view.tooltipText = ""
            }
            val textView = SelectedGradientTextView(
                context = requireContext(), presentX0 = 0f, presentY0 = 0.5f,
                presentX1 = 0.97f, presentY1 = 0.5f, colors = intArrayOf(
                    Color.parseColor("#5786EC"),
                    Color.parseColor("#3768D6")
                ),
                positions = null,
                tile = Shader.TileMode.CLAMP,
                textColorNoGradient = Color.parseColor("#FFFFFF"),
                textColor = Color.parseColor("#4270D6"),
            )
            textView.gravity = Gravity.CENTER
            // The size is 14dp converted to pixels and set in PX units, so the system font scale
            // does not enlarge it the way sp would.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxInt(14).toFloat())
            textView.text = tabTextArray[index]
            textView.setPadding(
                0,
                dpToPxInt(4),
                0,
                dpToPxInt(4),
            )
            tab.setCustomView(textView)
        }.attach()
        binding.ivBack.setDelayClickListener {
            dismiss()
        }

        // The music bar is wired only when the dialog was opened without the sleep-sound flag.
        if (!hasSleepSound()) {
            collectFlow(this, musicPlayViewModel.isPlayingState) { isPlaying ->
                binding.musicBar.updatePlayState(isPlaying)
            }
            // The bar reports the new play state. false stops the shutdown timer and true starts
            // it again.
            binding.musicBar.setOnMusicBarClickListener(
                playStateClick = { isPlaying ->
                    if (!isPlaying) {
                        musicPlayViewModel.stopTimer()
                    } else {
                        musicPlayViewModel.startTimer()
                    }
                },
                timeShutDownCLick = {
                    //弹出定时器
                    FragmentExt.showDialogFragment(
                        DialogScheduleShutdownFragment.newInstance(), childFragmentManager,
                        "shutdown schedule"
                    )
                },
                closeMusicBarClickListener = {
                    MediaManager.stop()
                    //通知UI层
                    musicPlayViewModel.setShutDownTime(-1)
                },
                hotAreaClickListener = {
                    //弹出音频描述Dialog
                    if (!MediaManager.getCurrentPlaylist().isNullOrEmpty()) {
                        // The description dialog opens only when MediaManager has a non-empty
                        // current playlist. Otherwise the tap does nothing.
                        FragmentExt.showDialogFragment(
                            DialogMusicDescFragment.newInstance(), childFragmentManager,
                            "musicDesc"
                        )
                    }
                }
            )

            // Time mapping: a positive value shows that time and 0 hides it. -1, which the close
            // listener sets, leaves the bar unchanged. Any other negative, for example -5, calls
            // showTimeSet(-1).
            observeInFragment(musicPlayViewModel.shutDownTimeLiveData) { time ->

                if (time > 0) {
                    binding.musicBar.showTimeSet(time)
                } else if (time == 0) {
                    binding.musicBar.hideTimeSet()
                } else if (time != -1) {
                    binding.musicBar.showTimeSet(-1)
                }
            }
            // Only the second element of the pair is used. A null media resource hides the whole
            // bar, and a non-null one shows it with its title and audio description.
            collectFlow(this, musicPlayViewModel.playingState) { (musicRes, mediaRes) ->
                binding.musicBar.apply {
                    if (mediaRes != null) {
                        visibility = View.VISIBLE
                        setMusicTitles(mediaRes.title, mediaRes.audioDesc)
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    fun hasSleepSound(): Boolean {
        // Returns false if there are no arguments or the key is absent.
        return arguments?.getBoolean(HAS_SLEEP_SOUND_KEY) ?: false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The pending cancellation runs before the add-or-update call.
        collectionViewModel.cancelCollectionById()
        collectionViewModel.addOrUpdateCollection()
    }

    /**
     * Tells BaseDialogFragment that the back button cancels the dialog.
     */
    override fun isBackPressedCancel(): Boolean {
        return true
    }

    /**
     * Tapping outside does not close the dialog. Only back or the back icon does.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun onDialogReady() {

    }

    companion object {
        /**
         * The flag is saved under HAS_SLEEP_SOUND_KEY, and hasSleepSound reads it back from there.
         */
        fun newInstance(hasSleepScript: Boolean): DialogMineFavoriteFragment? =
            DialogMineFavoriteFragment().apply { arguments = bundleOf(HAS_SLEEP_SOUND_KEY to hasSleepScript) }

        const val HAS_SLEEP_SOUND_KEY = "HAS_SLEEP_SOUND"
    }
}
