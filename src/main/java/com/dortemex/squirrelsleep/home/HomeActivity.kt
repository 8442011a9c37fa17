/*
 * Hosts the main screen: a bottom TabLayout bound to a ViewPager2 that cannot be swiped, plus a
 * music bar, and routes view-model state into the static MediaManager player. onCreate must call
 * injectViewModels before anything reads the lateinit splashViewModel, then links view-model
 * flows, subscribes to the LiveData and flows that drive playback and the music bar, and registers
 * network and media listeners that onDestroy releases. Tab selection runs both ways: a tap writes
 * homeViewModel.selectedTab, and that flow's collector selects a tab only when it differs from the
 * current one, which ends the loop.
 */
package com.dortemex.squirrelsleep.home

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dortemex.squirrelsleep.base.BaseActivity
import com.dortemex.squirrelsleep.base.view.SelectedGradientTextView
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.ext.FragmentExt
import com.dortemex.squirrelsleep.core.ext.VMScope
import com.dortemex.squirrelsleep.core.ext.applyBottomSidesInsetPadding
import com.dortemex.squirrelsleep.core.ext.buildPlatformInfo
import com.dortemex.squirrelsleep.core.ext.collectFlow
import com.dortemex.squirrelsleep.core.ext.dpToPxInt
import com.dortemex.squirrelsleep.core.ext.injectViewModels
import com.dortemex.squirrelsleep.core.ext.observeInFragment
import com.dortemex.squirrelsleep.core.helper.SdkInitHelper
import com.dortemex.squirrelsleep.core.oaid.OaidCallback
import com.dortemex.squirrelsleep.home.adapter.HomeFragmentAdapter
import com.dortemex.squirrelsleep.home.broadcase.DownloadApkBroadCaseReceiver
import com.dortemex.squirrelsleep.home.databinding.ActivityHomeBinding
import com.dortemex.squirrelsleep.home.di.HomeMainDrawRes
import com.dortemex.squirrelsleep.home.di.HomeMainTabTexts
import com.dortemex.squirrelsleep.home.media.MediaManager
import com.dortemex.squirrelsleep.home.ui.DialogScheduleShutdownFragment
import com.dortemex.squirrelsleep.home.ui.fallasleep.DialogMusicDescFragment
import com.dortemex.squirrelsleep.home.viewmodel.CollectionViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel
import com.dortemex.squirrelsleep.home.viewmodel.HomeTabSelected
import com.dortemex.squirrelsleep.home.viewmodel.HomeViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MineInformationViewModel
import com.dortemex.squirrelsleep.home.viewmodel.MusicPlayViewModel
import com.dortemex.squirrelsleep.home.viewmodel.SplashViewModel
import com.dortemex.squirrelsleep.login.viewmodel.LoginConfigViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.emptyFlow
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/home/main")
class HomeActivity : Hilt_HomeActivity<ActivityHomeBinding>() {

    @VMScope(scopeName = "initConfig")
    lateinit var splashViewModel: SplashViewModel

    /**
     * createTabView indexes this list and tabDrawableRes by tab position, so each needs at least
     * as many entries as HomeFragmentAdapter has pages, or it throws IndexOutOfBoundsException.
     */
    @Inject
    @HomeMainTabTexts
    lateinit var tabTexts:List<String>

    @Inject
    @HomeMainDrawRes
    lateinit var tabDrawableRes:List<Int>

    @VMScope(scopeName = "loginConfig")
    lateinit var loginConfigViewModel: LoginConfigViewModel

    /**
     * Created lazily on first access and scoped to this activity, so every reference in onCreate
     * shares one instance.
     */
    private val homeViewModel: HomeViewModel by viewModels()

    private val collectionViewModel: CollectionViewModel by viewModels()

    private val musicPlayViewModel: MusicPlayViewModel by viewModels()

    private val mineInformationViewModel: MineInformationViewModel by viewModels()

    private val homeSleepTrendsViewModel: HomeSleepTrendsViewModel by viewModels()


    override fun onBindingReady() {

    }

    /**
     * Handed to SdkInitHelper.initSdk. A non-empty OAID is forwarded only while
     * UserConstants.userData is set. A null or empty OAID, or any error, is dropped without retry.
     */
    private val oaidCallback = object : OaidCallback {
        override fun onSuccess(
            oaid: String?,
            privacy: String?,
            oaidTrackLimited: Long
        ) {
            if(UserConstants.userData!=null)
            {
                if(!oaid.isNullOrEmpty()){
                    splashViewModel.updateOaid(oaid)
                }
            }
        }

        override fun onError(e: java.lang.Exception?) {

        }
    }

    /**
     * Registered only when ACCESS_NETWORK_STATE is granted. Each reconnect asks splashViewModel to
     * read the agreement and privacy data again, passing fresh platform info.
     */
    private val onNetworkStatusChangedListener = object: NetworkUtils.OnNetworkStatusChangedListener{
        override fun onDisconnected() {

        }

        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            splashViewModel.readAgreementPrivacy(buildPlatformInfo(this@HomeActivity))
        }
    }

    /**
     * Lazy, so the receiver is created only when the first countdown value arrives.
     */
    private val downloadBroadcastReceiver by lazy {
        DownloadApkBroadCaseReceiver()
    }

    /**
     * Back sends the task to the background instead of finishing, so onDestroy does not run and
     * playback can continue. With nonRoot false, the move only happens when this activity is the
     * task's root. Other keys keep the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false)
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Builds a vertical stack: a 24dp icon, then a gradient label 4dp below it. The text size is
     * converted from 14dp to pixels and set in PX units, so the user's font-scale setting does not
     * enlarge it.
     */
    private fun createTabView(index: Int): View {
        val container = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
        }

        val icon = ImageView(this).apply {
            setImageResource(tabDrawableRes[index])
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val iconLp = LinearLayout.LayoutParams(24.dpToPxInt(), 24.dpToPxInt()).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        container.addView(icon, iconLp)

        val tv = SelectedGradientTextView(
            this,
            presentX0 = 0.5f,
            presentY0 = 0f,
            presentX1 = 0.5f,
            presentY1 = 1f,
            colors = intArrayOf(
                Color.parseColor("#AABEF3"),
                Color.parseColor("#7F97DF")
            ),
            positions = null,
            tile = Shader.TileMode.CLAMP,
            textColor = Color.parseColor("#5D69B5"),
            textColorNoGradient = Color.parseColor("#49527B")
        ).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.dpToPxInt().toFloat())
            text = tabTexts[index]
        }

        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        val tvLp = LinearLayout.LayoutParams(
            -2,
            -2
        ).apply {
            setMargins(0, 4.dpToPxInt(), 0, 0)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        container.addView(tv, tvLp)

        return container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectViewModels()
        // Any exception while linking these view-model streams is swallowed, so a failure here
        // only leaves the linkage missing.
        runCatching {
            homeSleepTrendsViewModel.combineWithUserInfo(
                mineInformationViewModel.userInfoFlow
            )
            homeViewModel.observeSoundMusic(musicPlayViewModel.currentAudioState)
        }
        observeInFragment(splashViewModel.homeAudio){
            homeViewModel.setHomePageData(it)
        }
        observeInFragment(splashViewModel.helpAudio){
            homeViewModel.setHelpSleepData(it)
        }
        // Each user-data emission reloads the user info, which feeds the sleep-trends view model
        // through the flow linked above.
        collectFlow(UserConstants.userDataSharedFlow){
            splashViewModel.homePageAudio
            mineInformationViewModel.loadUserInfo()
        }
        // A null config skips SDK setup. Otherwise the SDK starts with the channel id as a string,
        // and OAID results come back through oaidCallback.
        collectFlow(splashViewModel.initAppConfigFlow){
            LogUtils.d("init","initAppConfig$it")
            it?.apply {
                SdkInitHelper.initSdk(this.volcanoAppId,
                    ChannelIdExt.channelId.toString(),oaidCallback)
            }
        }

        // 根布局适配系统栏边距
        window?.apply {
            this.applyBottomSidesInsetPadding(
                binding.root
            )
        } ?: run {
            // Fallback when there is no window. It pads left, right and bottom from the system
            // bars by hand.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                applyWindowInsets(view, insets)
            }
        }
        // 1) 设置Adapter
        binding.vpContainer.adapter = HomeFragmentAdapter(this)
        // 2) 禁止手势滑动切换页面
        binding.vpContainer.isUserInputEnabled = false
        // 3) 建立连接
        binding.tabLayoutBottom.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?: return
                val homeTabSelected = HomeTabSelected.values().sortedBy { it.ordinal }
                homeViewModel.updateSelectedTab(
                    homeTabSelected[tab.position]
                )
            }
        })
        // autoRefresh true rebuilds the tabs when the adapter's data changes. smoothScroll false
        // makes page switches jump without animation. Each tab gets its custom view from
        // configureTab.
        TabLayoutMediator(
            binding.tabLayoutBottom,
            binding.vpContainer,
            /* autoRefresh = */ true,
            /* smoothScroll = */ false
        ) { tab, position ->
            configureTab(this,tab,position)
        }.attach()

        // selectTab fires onTabSelected again, which writes the same value back. The position
        // check makes that second pass a no-op instead of an endless loop.
        collectFlow(homeViewModel.selectedTab){
            if (it.ordinal != binding.tabLayoutBottom.selectedTabPosition){
                val selectedTab = binding.tabLayoutBottom.getTabAt(it.ordinal)
                binding.tabLayoutBottom.selectTab(selectedTab)
            }
        }

        // 监听底部tab栏是否显示
        collectFlow(homeViewModel.bottomBarFlow) {
            it.apply {
                binding.tabLayoutBottom.isVisible = this
            }
        }

        // When playingFlow is null, an empty flow is collected, so this collector never changes
        // the music bar's visibility.
        collectFlow(homeViewModel.playingFlow ?: emptyFlow()) {
            it.apply {
                binding.musicBar.isVisible = this
            }
        }

        // The queue is an (index, list) pair. A null pair or an empty list stops playback.
        // Otherwise the list is loaded, play mode 1 is set, and the player seeks only for a
        // non-negative index. For example, (-1, [a, b]) loads both items without seeking.
        observeInFragment(musicPlayViewModel.playQueueLiveData) {
            if (it == null) {
                MediaManager.stop()
            } else {
                val (index, list) = it
                MediaManager.setSubList(list)
                if (list.isNotEmpty()) {
                    MediaManager.setPlayMode(1)
                    if (index >= 0) {
                        MediaManager.seekTo(index)
                    }
                } else {
                    MediaManager.stop()
                }
            }
        }

        // 监听下载任务
        observeInFragment(homeViewModel.countdown) {
            // Each countdown value is passed on to the download receiver.
            downloadBroadcastReceiver.watchDownload(it)
        }

        observeInFragment(musicPlayViewModel.playlistLiveData) {
            if (it.isNotEmpty()) {
                // The sub list is emptied before the full playlist starts. An empty playlist
                // pauses playback instead.
                MediaManager.setSubList(emptyList())

                // toMutableList hands MediaManager a separate list, so later changes to the
                // LiveData's list are not seen by the player.
                MediaManager.playList(it.toMutableList(),"")
            } else {
                MediaManager.pause()
            }
        }

        observeInFragment(musicPlayViewModel.timerRunning) {
            if (it) {
                // Turning the timer on resumes playback from where it was paused.
                MediaManager.resume()
            } else {
                // Turning the timer off pauses playback rather than only stopping the
                // countdown.
                MediaManager.pause()
            }
        }
        collectFlow(musicPlayViewModel.isPlayingState) {
            binding.musicBar.updatePlayState(it)
        }
        // The play-state callback's flag chooses between stopping and starting the timer. Closing
        // the bar stops playback and sets the shutdown time to -1, which the shutdown observer
        // below also answers with a stop.
        binding.musicBar.setOnMusicBarClickListener(
            playStateClick = {
                if (!it) {
                    musicPlayViewModel.stopTimer()
                } else {
                    musicPlayViewModel.startTimer()
                }
            },
            timeShutDownCLick = {
                FragmentExt.showDialogFragment(
                    DialogScheduleShutdownFragment.newInstance(),
                    supportFragmentManager,
                    "shutdown schedule"
                )
            },
            closeMusicBarClickListener = {
                MediaManager.stop()
                musicPlayViewModel.setShutDownTime(-1)
            },
            hotAreaClickListener = {
                // 有播放数据时显示音乐详情弹窗
                val mediaData =  MediaManager.getCurrentMediaData()
                if (!mediaData.isNullOrEmpty()) {
                    FragmentExt.showDialogFragment(
                        DialogMusicDescFragment.newInstance(),
                        supportFragmentManager,
                        "musicDesc"
                    )
                }
            }
        )

        // Shutdown codes: a positive value shows the time, 0 hides it, -1 stops playback, and -2
        // also calls showTimeSet. Any other negative value is ignored.
        observeInFragment(musicPlayViewModel.shutDownTimeLiveData) {
            if (it > 0) {
                binding.musicBar.showTimeSet(it)
            } else if (it == 0) {
                binding.musicBar.hideTimeSet()
            } else if(it == -1){
                MediaManager.stop()
            }else if(it == -2){
                binding.musicBar.showTimeSet(it)
            }
        }

        // The pair's second element carries the track. When it is null, the titles already shown
        // stay unchanged.
        collectFlow(musicPlayViewModel.playingState) {
            // 这里设置数据
            val musicData = it.second
            musicData?.let { data ->
                binding.musicBar.setMusicTitles(data.title,data.audioDesc)
            }
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener)
        }
        // Paired with unregister in onDestroy.
        MediaManager.register(this)
    }

    /**
     * Long-press is disabled, and on API 26+ the tooltip is cleared, so holding a tab shows
     * nothing. Each custom view starts unselected, and TabLayout sets selection state afterwards.
     */
    private fun configureTab(
        activity: HomeActivity,
        tab: TabLayout.Tab,
        index: Int
    ) = with(tab.view) {
        isLongClickable = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tooltipText = ""
        }
        tab.customView = activity.createTabView(index).apply { isSelected = false }
    }

    /**
     * Top padding is 0, so content can draw under the status bar. The insets are returned
     * unconsumed so child views still receive them.
     */
    private fun applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, 0, bars.right, bars.bottom)  // 左、下、右
        return insets // 不消费，让其他View继续收到
    }

    /**
     * Releases the player registration and the network listener set up in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaManager.unregister(this)
        NetworkUtils.unregisterNetworkStatusChangedListener(
            onNetworkStatusChangedListener
        )
    }

    /**
     * Fixed page name for this screen.
     */
    override fun getPageName(): String {
        return "HomeActivity"
    }
}
