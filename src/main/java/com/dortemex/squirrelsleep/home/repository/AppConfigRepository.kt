/*
 * Wraps two AppConfigService calls, one reporting whether the app is in the foreground and one
 * checking for an upgrade, as cold flows that each emit one BaseResponseResult. Each call runs in
 * a flow block moved to Dispatchers.IO by flowOn. Its result goes through responseCode0 and is
 * wrapped as Success. Any exception from that block is logged and emitted as a Failure instead of
 * being rethrown, so collectors always get one emission.
 */
package com.dortemex.squirrelsleep.home.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseRepository
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import com.dortemex.squirrelsleep.home.model.AppStateRequest
import com.dortemex.squirrelsleep.home.model.AppUpgradeResponse
import com.dortemex.squirrelsleep.home.service.AppConfigService
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AppConfigRepository @Inject constructor(
    private val appConfigService: AppConfigService
) : BaseRepository {
    /**
     * The service call runs only when the returned flow is collected, and again on each new
     * collection.
     */
    suspend fun appStateChange(isForeground: Boolean): Flow<BaseResponseResult<Any?>> {
        return flow<BaseResponseResult<Any?>> {
            emit(BaseResponseResult.Success(responseCode0() {
                appConfigService.changeAppState(
                    AppStateRequest(
                        isForeground = isForeground
                    )
                )
            }))
        }.flowOn(Dispatchers.IO).catch { me ->
            LogUtils.e(me.stackTraceToString())
            // Connection-refused and unknown-host errors are treated as the network being
            // unreachable, so the raw exception is replaced by one carrying the localized
            // please_check_network text.
            if (me is ConnectException || me is UnknownHostException) {
                emit(
                    BaseResponseResult.Failure(
                        NetWorkException.NetWorkConnectionException(
                            StringUtils.getString(
                                R.string.please_check_network
                            )
                        )
                    )
                )
            } else {
                // Any other error reaches the collector unchanged, including anything thrown by
                // responseCode0.
                emit(BaseResponseResult.Failure(me))
            }
        }
    }

    /**
     * Uses the same pipeline and error mapping as appStateChange; only the service call and the
     * result type differ.
     */
    suspend fun checkUpgrade(): Flow<BaseResponseResult<AppUpgradeResponse?>> {
        return flow<BaseResponseResult<AppUpgradeResponse?>> {
            emit(BaseResponseResult.Success(responseCode0() {
                appConfigService.checkUpgrade()
            }))
        }.flowOn(Dispatchers.IO).catch { me ->
            LogUtils.e(me.stackTraceToString())
            if (me is ConnectException || me is UnknownHostException) {
                emit(
                    BaseResponseResult.Failure(
                        NetWorkException.NetWorkConnectionException(
                            StringUtils.getString(
                                R.string.please_check_network
                            )
                        )
                    )
                )
            } else {
                emit(BaseResponseResult.Failure(me))
            }
        }
    }

}
