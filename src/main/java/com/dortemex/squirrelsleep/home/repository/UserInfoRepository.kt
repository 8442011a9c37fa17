/*
 * Exposes four user-account calls on UserInfoService (fetch profile, update profile, close
 * account, log out) as cold Flows that each emit a single BaseResponseResult. Each method builds
 * its call inside a flow builder and passes the service result through responseCode0 before
 * wrapping it as Success. The upstream runs on Dispatchers.IO, and a downstream catch turns any
 * thrown error into a Failure. No request is sent until the returned Flow is collected, and each
 * new collection sends the request again.
 */
package com.dortemex.squirrelsleep.home.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseRepository
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import com.dortemex.squirrelsleep.home.model.CloseAccountRequest
import com.dortemex.squirrelsleep.home.model.GetUserInfoResponse
import com.dortemex.squirrelsleep.home.model.PlatFormInfoBean
import com.dortemex.squirrelsleep.home.model.SetUserInfoRequest
import com.dortemex.squirrelsleep.home.service.UserInfoService
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserInfoRepository @Inject constructor(private val userInfo:UserInfoService) : BaseRepository {
    /**
     * The suspend modifier is not needed to build the Flow, since nothing here suspends until a
     * collector starts the flow.
     */
    suspend fun getUserInfo():Flow<BaseResponseResult<GetUserInfoResponse>>{
        return flow<BaseResponseResult<GetUserInfoResponse>> {
            // Exactly one value is emitted on success; if getProfile or responseCode0 throws, no
            // Success is emitted and the catch below emits the only value instead.
            emit(BaseResponseResult.Success(responseCode0 {
                userInfo.getProfile()
            }))
        }.flowOn(Dispatchers.IO)
            .catch {
                // Because catch sits after flowOn, it sees errors from the IO-dispatched upstream
                // but runs in the collector's context, and it does not catch exceptions thrown by
                // the collector itself. The full stack trace is logged before mapping, so details
                // survive even when the user only sees a generic message.
                LogUtils.e(it.stackTraceToString())
                // Only connection and unknown-host failures are replaced by a localized
                // check-network message; any other throwable, for example one raised inside
                // responseCode0, is passed through unchanged as Failure(it).
                if(it is ConnectException||it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(
                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(
                                    R.string.please_check_network
                                )
                            )
                        )
                    )
                } else emit(BaseResponseResult.Failure(it))
            }
    }
    /**
     * The update result is typed as Any?, so callers can only tell success from failure and get no
     * typed profile back.
     */
    suspend fun setUserInfo(request : SetUserInfoRequest):Flow<BaseResponseResult<Any?>>{
        return flow<BaseResponseResult<Any?>> {
            emit(BaseResponseResult.Success(responseCode0 {

                userInfo.setProfile(request)
            }))
        }.flowOn(Dispatchers.IO)
            .catch {
                LogUtils.e(it.stackTraceToString())
                if(it is ConnectException||it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(
                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(
                                    R.string.please_check_network
                                )
                            )
                        )
                    )
                } else emit(BaseResponseResult.Failure(it))
            }
    }
    /**
     * Both the reason and the platform details travel in one CloseAccountRequest, with the channel
     * id converted to a string.
     */
    suspend fun closeAccount(reason:String,platformInfo: PlatformInfo):Flow<BaseResponseResult<LoginUserData>>{
        return flow<BaseResponseResult<LoginUserData>> {
            emit(BaseResponseResult.Success(responseCode0 {
                userInfo.closeAccount(
                    CloseAccountRequest(
                        ChannelIdExt.currentChannelId.toString(),
                        platformInfo,
                        reason
                    )
                )
            }))
        }.flowOn(Dispatchers.IO)
            .catch {
                LogUtils.e(it.stackTraceToString())
                if(it is ConnectException||it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(

                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(
                                    R.string.please_check_network
                                )
                            )
                        )
                    )
                } else emit(BaseResponseResult.Failure(it))

            }
    }
    /**
     * Unlike closeAccount, logout sends only the platform details, wrapped in PlatFormInfoBean,
     * and carries no channel id or reason.
     */
    suspend fun logout(platformInfo: PlatformInfo):Flow<BaseResponseResult<LoginUserData>>{
        return flow<BaseResponseResult<LoginUserData>> {
            emit(BaseResponseResult.Success(responseCode0 {
                userInfo.logout(PlatFormInfoBean(platformInfo))
            }))
        }.flowOn(Dispatchers.IO)
            .catch {
                LogUtils.e(it.stackTraceToString())
                if(it is ConnectException||it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(
                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(
                                    R.string.please_check_network
                                )
                            )
                        )
                    )
                } else emit(BaseResponseResult.Failure(it))

            }
    }

}
