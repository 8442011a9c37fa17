/*
 * Holds the home screen state as StateFlows and LiveData and fetches audio page content. Tab and
 * index setters feed derived flows for the bottom bar, the report tab and the playing state.
 * getPageAudioData collects the repository flow and routes each Success into the LiveData for its
 * page. setHomePageData and setHelpSleepData seed that LiveData from outside and fall back to
 * loadPageIfMissing, which fetches only while the page LiveData is still empty.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.ext.registerJob
import com.dortemex.squirrelsleep.home.model.AudioConfig
import com.dortemex.squirrelsleep.home.model.AudioPageData
import com.dortemex.squirrelsleep.home.repository.AudioPageRepository
import com.dortemex.squirrelsleep.home.service.AudioPage
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.runBlocking

@HiltViewModel
class HomeViewModel @Inject constructor(private val audioPageRepository: AudioPageRepository) :
    BaseViewModel() {

    private val _selectedTab: MutableStateFlow<HomeTabSelected> =
        MutableStateFlow(HomeTabSelected.HOME)
    val selectedTab: StateFlow<HomeTabSelected> = _selectedTab

    private val _elapsedTime = MutableLiveData<Long>()
    val elapsedTimeLiveData: LiveData<Long> = _elapsedTime

    private val _homePageLiveData: MutableLiveData<AudioPageData> = MutableLiveData()
    val homePageLiveData: LiveData<AudioPageData> = _homePageLiveData

    private val _helpSleepLiveData: MutableLiveData<AudioPageData> = MutableLiveData()
    val helpSleepLiveData: LiveData<AudioPageData> = _helpSleepLiveData

    private val _selectedIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int> = _selectedIndex

    /**
     * True for every tab except REPORT.
     */
    val notReportFlow = _selectedTab.map {
        it != HomeTabSelected.REPORT
    }

    /**
     * Emits false only when the index is 1 and the tab is SLEEP; index 1 on HOME, or index 0 on
     * SLEEP, both give true.
     */
    val bottomBarFlow = combineTransform(_selectedIndex, _selectedTab) { index, tab ->
        emit(index != 1 || tab != HomeTabSelected.SLEEP)
    }

    val _countdown = MutableLiveData<Long>()
    val countdown: LiveData<Long> = _countdown

    /**
     * Stays null until observeSoundMusic is called; each call replaces it with a new cold flow.
     */
    var playingFlow: Flow<Boolean>? = null

    fun observeSoundMusic(soundMusicPlayState: StateFlow<AudioConfig?>) {
        runBlocking {
            // True only while the selected tab is declared before SLEEP and a sound config is
            // present; a null config gives false on any tab.
            playingFlow = combineTransform(
                selectedTab,
                soundMusicPlayState
            ) { tab, state ->
                emit(tab.ordinal < HomeTabSelected.SLEEP.ordinal && state != null)
            }
        }
    }

    fun getPageAudioData(page: AudioPage) {

        // Each call starts another collecting coroutine, so calling it twice for one page runs two
        // requests.
        launch {
            val audioPageDataFlow = audioPageRepository.getAudioPageData(page)

            val maxTimes = 1
            val delayMillis = 10000L
            val maxDelayMillis = 60000L

            // Failures are rethrown so that retryWhen can back off exponentially before retrying
            val retryRequestFlow = audioPageDataFlow
                .map { result ->
                    if (result is BaseResponseResult.Failure) {
                        throw result.value
                    }
                    result
                }
                .retryWhen { cause, attempt ->
                    if (cause is CancellationException || cause is InterruptedException) {
                        return@retryWhen false
                    }
                    if (cause.suppressedExceptions.firstOrNull { it is CancellationException } != null) {
                        return@retryWhen false
                    }
                    if (cause.suppressedExceptions.firstOrNull { it is InterruptedException } != null) {
                        return@retryWhen false
                    }
                    if (maxTimes > 0 && attempt !in 0L until maxTimes - 1L) {
                        return@retryWhen false
                    }
                    if (delayMillis * 2.0.pow(attempt.toDouble()).toInt() > maxDelayMillis && maxTimes <= 0) {
                        return@retryWhen false
                    }
                    // The Failure is emitted before the wait, but handleResponse ignores Failure
                    // values.
                    emit(BaseResponseResult.Failure(cause))
                    // The wait doubles per attempt: attempt 0 waits 10000 ms and attempt 1 waits
                    // 20000 ms.
                    delay(delayMillis * 2.0.pow(attempt.toDouble()).toInt())
                    true
                }
                .catch {
                    // Errors that end the flow reach the collector as a Failure instead of being
                    // thrown; exceptions thrown inside collect itself are not caught here.
                    emit(BaseResponseResult.Failure(it))
                }

            retryRequestFlow.collect {
                handleResponse(it, page)
            }
        }.registerJob()

    }

    private fun handleResponse(
        it: BaseResponseResult<AudioPageData>,
        page: AudioPage
    ) {
        // Only Success changes state; Failure and Loading are dropped, so an error leaves the
        // previous page data in place.
        when (it) {
            is BaseResponseResult.Failure -> {}
            is BaseResponseResult.Loading -> {}
            is BaseResponseResult.Success -> {
                if (it.value is AudioPageData) {
                    val data = it.value
                    // Each page writes only its own LiveData.
                    when (page) {
                        AudioPage.HOME_PAGE -> {
                            _homePageLiveData.value = data
                        }
                        AudioPage.HELP_SLEEP -> {
                            _helpSleepLiveData.value = data
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun postElapsedTime(elapsedTime: Long) {
        // LiveData setValue throws when called off the main thread; runCatching discards that, so
        // such a call leaves the value unchanged.
        runCatching {
            _elapsedTime.value = elapsedTime
        }
    }

    fun updateSelectedTab(selectedTab: HomeTabSelected) {
        _selectedTab.value = selectedTab
    }

    fun setSelectedIndex(selectedIndex: Int) {
        _selectedIndex.value = selectedIndex
    }

    fun setHelpSleepData(data: AudioPageData?) {
        // Only the first non-null value is kept; once the LiveData holds data, later non-null
        // values are ignored.
        if(_helpSleepLiveData.value == null && data != null) {
            _helpSleepLiveData.postValue(data)
        }

        // Null asks for a fetch, which loadPageIfMissing skips if data is already present.
        if(data == null) {
            loadPageIfMissing(AudioPage.HELP_SLEEP)
        }
    }

    fun setHomePageData(data: AudioPageData?) {
        // Same rule as setHelpSleepData, applied to the home page.
        if(_homePageLiveData.value == null && data != null) {
            _homePageLiveData.postValue(data)
        }

        if(data == null) {
            loadPageIfMissing(AudioPage.HOME_PAGE)
        }
    }

    fun loadPageIfMissing(page: AudioPage) {
        // The when has no else branch, so it compiles only while these two cases cover every
        // AudioPage.
        val shouldLoad = when (page) {
            AudioPage.HOME_PAGE -> _homePageLiveData.value == null
            AudioPage.HELP_SLEEP -> _helpSleepLiveData.value == null
        }
        if (shouldLoad) {
            getPageAudioData(page)
        }
    }

}
