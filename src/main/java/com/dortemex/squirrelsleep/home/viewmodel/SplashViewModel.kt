package com.dortemex.squirrelsleep.home.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.ext.MMKVBooleanDelegate
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.model.InitAppConfigResponse
import com.dortemex.squirrelsleep.home.repository.AudioPageRepository
import com.dortemex.squirrelsleep.home.repository.CollectionRepository
import com.dortemex.squirrelsleep.home.repository.SplashRepository
import com.dortemex.squirrelsleep.home.service.AudioPage
import com.sz.sleep.api.SleepMonitorApi
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject

/**
 * The start of the app: the first-start report, the privacy agreement, the guest user, the app
 * config and the two audio pages that Home shows. Splash and Home share one instance (VMScope
 * "initConfig").
 */
@HiltViewModel
class SplashViewModel @Inject constructor(
    val repository: SplashRepository,
    private val audioPageRepository: AudioPageRepository,
    private val collectionRepository: CollectionRepository,
) : BaseViewModel() {

    /** Whether the server has been told of this install's first start. */
    var firstStart by MMKVBooleanDelegate("__first_start_reported_", false)

    /** An agreement page was read and the server has not been told yet. */
    private var privacyReadPending by MMKVBooleanDelegate("__privacy_read_pending_", false)

    val firstAudioPageData = MutableLiveData<AudioPageData>()
    val secondAudioPageData = MutableLiveData<AudioPageData>()
    val finishedData = MutableLiveData<Boolean>()
    val appConfigData = MutableStateFlow<InitAppConfigResponse?>(null)

    val homeAudio: LiveData<AudioPageData> = firstAudioPageData
    val helpAudio: LiveData<AudioPageData> = secondAudioPageData
    val initAppConfigFlow: StateFlow<InitAppConfigResponse?> = appConfigData

    private val _agreementFlow = MutableStateFlow(false)
    val agreementFlow: StateFlow<Boolean> = _agreementFlow

    /** Loads the home and help-asleep pages again, e.g. for a new user. */
    val homePageAudio: Job
        get() = launch { loadAudioPages() }

    fun firstStart(platformInfo: PlatformInfo) {
        if (firstStart) return
        launch { repository.firstStart(platformInfo).collect(FirstStartCollector(this)) }
    }

    /**
     * Runs after the privacy agreement, on every start: reports a read agreement, creates or
     * refreshes the user, loads the app config and the audio pages, then lets Splash open Home.
     */
    fun onSplashAgreementPrivacyInit(platformInfo: PlatformInfo, isReadPrivacy: Boolean = false) {
        launch {
            ReadAgreementPrivacyAction(isReadPrivacy, this, platformInfo)()
            repository.initUser(platformInfo).collect(UserDataResultCollector(this, platformInfo))
            repository.initAppConfig(platformInfo).collect(InitAppConfigCollector(this, platformInfo))
            loadAudioPages()
            _agreementFlow.value = true
        }
    }

    fun initSleepMonitor(activity: Activity) {
        val api = SleepMonitorApi(activity.applicationContext)
        api.getCurrentMonitoringReport(TextInitResultCallback(api))
    }

    fun readAgreementPrivacy(platformInfo: PlatformInfo) {
        launch { ReadAgreementPrivacyAction(false, this, platformInfo)() }
    }

    fun setPrivacyRead(read: Boolean) {
        privacyReadPending = read
    }

    fun isAgreementPending() = privacyReadPending

    fun initPlatformInfo(platformInfo: PlatformInfo) {
        launch { repository.initUser(platformInfo).collect(UserDataResultCollector(this, platformInfo)) }
    }

    suspend fun retryInitUserData(platformInfo: PlatformInfo) {
        InitUserDataAction(this, platformInfo)()
    }

    fun updateOaid(oaid: String) {
        launch { repository.updateOaid(oaid).collect(UpdateOaidResultCollector()) }
    }

    private suspend fun loadAudioPages() {
        audioPageRepository.getAudioPageData(AudioPage.HOME_PAGE)
            .combine(audioPageRepository.getAudioPageData(AudioPage.HELP_SLEEP)) { home, help ->
                HomePageAudioDataCombiner()(home, help)
            }
            .collect(HomePageAudioDataCollector<AudioPageData>(this))
    }
}

/** What becomes of the app config once its retries are over. */
internal fun initAppConfigResponseHandler(viewModel: SplashViewModel): FlowCollector<BaseResponseResult<InitAppConfigResponse>> =
    InitAppConfigResponseCollector(viewModel)
