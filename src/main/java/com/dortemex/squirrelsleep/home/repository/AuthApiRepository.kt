/*
 * Wraps each account-auth call on AuthApiService (reading auth settings, binding and unbinding
 * third-party logins and a mobile number, and resetting the password) in a cold Flow that emits a
 * single BaseResponseResult. Inside each flow the request goes through responseCode0, and its
 * return value is emitted as Success. Every method except setNewPasswordByOldPassword moves that
 * work to Dispatchers.IO with flowOn. A catch stage after it logs the stack trace and turns the
 * exception into a Failure, replacing ConnectException and UnknownHostException with a
 * NetWorkConnectionException that carries a localized message. Nothing is cached, so every
 * collection sends a fresh request.
 */
package com.dortemex.squirrelsleep.home.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseRepository
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import com.dortemex.squirrelsleep.home.model.BindAliRequest
import com.dortemex.squirrelsleep.home.model.BindAliResponse
import com.dortemex.squirrelsleep.home.model.BindMobileRequest
import com.dortemex.squirrelsleep.home.model.BindWechatRequest
import com.dortemex.squirrelsleep.home.model.BindWechatResponse
import com.dortemex.squirrelsleep.home.model.GetUserAuthResponse
import com.dortemex.squirrelsleep.home.model.SetNewPasswordByCodeRequest
import com.dortemex.squirrelsleep.home.model.SetNewPasswordByOldPasswordRequest
import com.dortemex.squirrelsleep.home.service.AuthApiService
import com.dortemex.squirrelsleep.home.service.BindAuthType
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no state besides the injected service. authService is internal, so code in the same module
 * can reach it outside the class.
 */
class AuthApiRepository @Inject constructor(
    internal val authService: AuthApiService
) : BaseRepository {

    //获取用户认证设置
    suspend fun getUserAuth() =
        flow<BaseResponseResult<GetUserAuthResponse>> {
            // responseCode0 runs first and its result is wrapped in Success. If it throws, nothing
            // is emitted here and the catch stage receives the exception instead.
            emit(BaseResponseResult.Success(responseCode0 { authService.getUserAuth() }))
        }.flowOn(Dispatchers.IO)
            .catch {
                // catch sits after flowOn, so it sees exceptions from the request on the IO side,
                // and its emits run in the collector's context. Exceptions thrown by the collector
                // itself are not handled here.
                LogUtils.e(it.stackTraceToString())
                // Connection failures are reported as a network error with a readable message
                if (it is ConnectException || it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(
                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(R.string.please_check_network)
                            )
                        )
                    )
                } else {
                    // Every other exception becomes the Failure cause unchanged, so callers can
                    // still inspect its type.
                    emit(BaseResponseResult.Failure(it))
                }
            }


    //支付宝绑定
    suspend fun bindAli(authCode: String) =
        flow<BaseResponseResult<BindAliResponse>> {
            emit(
                BaseResponseResult.Success(
                    responseCode0 {
                        // The channel id is read when the flow is collected, not when bindAli is
                        // called. A later collection therefore sends whatever channel id is
                        // current at that moment.
                        authService.bindAli(BindAliRequest(ChannelIdExt.currentChannelId.toString(), authCode))
                    }
                )
            )
        }.flowOn(Dispatchers.IO)
            .catch {
                LogUtils.e(it.stackTraceToString())
                if (it is ConnectException || it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(
                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(R.string.please_check_network)
                            )
                        )
                    )
                } else {
                    emit(BaseResponseResult.Failure(it))
                }
            }

    //微信绑定
    suspend fun bindWechat(authCode: String) =
        flow<BaseResponseResult<BindWechatResponse>> {
            // Only the auth code is handed to bindWechatRequest, and this method passes no channel
            // id. Error mapping matches bindAli.
            emit(
                BaseResponseResult.Success(
                    responseCode0 { bindWechatRequest(authCode) }
                )
            )
        }.flowOn(Dispatchers.IO)
            .catch {
                LogUtils.e(it.stackTraceToString())
                if (it is ConnectException || it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(
                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(R.string.please_check_network)
                            )
                        )
                    )
                } else {
                    emit(BaseResponseResult.Failure(it))
                }
            }

    //解绑授权
    suspend fun unbindAuth(type: BindAuthType) =
        flow<BaseResponseResult<Any>> {
            // The repository instance is passed along with the auth type. The payload is typed
            // Any, so callers get no typed response body.
            emit(BaseResponseResult.Success(responseCode0 { unbindAuthRequest(this@AuthApiRepository, type) }))
        }.flowOn(Dispatchers.IO)
            .catch {
                LogUtils.e(it.stackTraceToString())
                if (it is ConnectException || it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(
                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(R.string.please_check_network)
                            )
                        )
                    )
                } else {
                    emit(BaseResponseResult.Failure(it))
                }
            }

    //全部解绑
    suspend fun unbindAll() =
        flow<BaseResponseResult<Any>> {
            // Emits Success with whatever responseCode0 returns. Failures surface only through the
            // catch below.
            emit(BaseResponseResult.Success(responseCode0 { authService.unbindAll() }))
        }.flowOn(Dispatchers.IO)
            .catch {
                LogUtils.e(it.stackTraceToString())
                if (it is ConnectException || it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(
                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(R.string.please_check_network)
                            )
                        )
                    )
                } else {
                    emit(BaseResponseResult.Failure(it))
                }
            }

    //旧密码设置新密码
    fun setNewPasswordByOldPassword(mobile : String, oldPassword : String?, newPassword : String): Flow<BaseResponseResult<Any?>> {
        // Unlike the other methods, this is a plain function that returns an explicitly typed Flow
        // with a nullable payload. It has no flowOn, so the request runs in the coroutine context
        // of whoever collects the flow.
        return flow<BaseResponseResult<Any?>> {
            // oldPassword is nullable and is forwarded without any check in this layer.
            val response = responseCode0 { setNewPasswordByOldPasswordRequest(mobile, newPassword, oldPassword) }
            emit(BaseResponseResult.Success(response))
        }.catch {
            LogUtils.e(it.stackTraceToString())
            when (it) {
                is ConnectException, is UnknownHostException -> {
                    val msg = StringUtils.getString(R.string.please_check_network)
                    // with only scopes the new exception as this. The emitted Failure matches the
                    // connection branch of the other methods.
                    with(NetWorkException.NetWorkConnectionException(msg)) {
                        emit(BaseResponseResult.Failure(this))
                    }
                }
                else -> {
                    emit(BaseResponseResult.Failure(it))
                }
            }

        }
    }

    //手机号绑定
    suspend fun bindMobile(mobile: String, code: String) =
        flow<BaseResponseResult<Any>> {
            emit(
                BaseResponseResult.Success(
                    responseCode0 {
                        // The mobile number and SMS code are sent exactly as given, with no format
                        // check in this layer.
                        authService.bindMobile(
                            BindMobileRequest(mobile = mobile, verifyCode = code)
                        )
                    }
                )
            )
        }.flowOn(Dispatchers.IO)
            .catch {
                LogUtils.e(it.stackTraceToString())
                if (it is ConnectException || it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(
                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(R.string.please_check_network)
                            )
                        )
                    )
                } else {
                    emit(BaseResponseResult.Failure(it))
                }
            }


    //短信验证码设置新密码
    suspend fun setNewPasswordBySmsCode(mobile: String, code: String, newPassword: String) =
        flow<BaseResponseResult<Any>> {
            emit(
                BaseResponseResult.Success(
                    responseCode0 {
                        // productId comes from the channel id at collection time, the same source
                        // bindAli uses for its first request field.
                        authService.setPasswordBySmsCode(
                            SetNewPasswordByCodeRequest(
                                productId = ChannelIdExt.currentChannelId.toString(),
                                mobile = mobile,
                                verifyCode = code,
                                password = newPassword
                            )
                        )
                    }
                )
            )
        }.flowOn(Dispatchers.IO)
            .catch {
                LogUtils.e(it.stackTraceToString())
                if (it is ConnectException || it is UnknownHostException) {
                    emit(
                        BaseResponseResult.Failure(
                            NetWorkException.NetWorkConnectionException(
                                StringUtils.getString(R.string.please_check_network)
                            )
                        )
                    )
                } else {
                    // Failure keeps the original throwable. Callers can tell connection problems
                    // apart only by the NetWorkConnectionException type.
                    emit(BaseResponseResult.Failure(it))
                }
            }


}
