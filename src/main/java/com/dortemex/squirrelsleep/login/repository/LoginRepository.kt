/*
 * Wraps each login-related LoginService endpoint in a cold Flow that emits exactly one
 * BaseResponseResult per collection. Every method takes the same path: inside a flow builder it
 * assembles the request object, runs the service call inside responseCode0 and emits the value as
 * success. flowOn moves that upstream work to Dispatchers.IO. A trailing catch logs the stack
 * trace and emits a single failure instead, replacing connection and DNS errors with a
 * NetWorkConnectionException that holds a localized network message. No state is kept between
 * calls, and the channel id is read from ChannelIdExt each time a flow runs.
 */
package com.dortemex.squirrelsleep.login.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseRepository
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.model.GetLoginParamRequest
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import com.dortemex.squirrelsleep.login.model.ForgetChangePasswordRequest
import com.dortemex.squirrelsleep.login.model.LoginPasswordRequest
import com.dortemex.squirrelsleep.login.model.LoginRegisterRequest
import com.dortemex.squirrelsleep.login.model.MobileVerifyLoginRequest
import com.dortemex.squirrelsleep.login.model.SendCodeRequest
import com.dortemex.squirrelsleep.login.model.VerifyAuthMobileRequest
import com.dortemex.squirrelsleep.login.service.LoginService
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The injected LoginService is the only field, so the methods are independent of each other and
 * can be called in any order.
 */
class LoginRepository @Inject constructor(
    private val loginService: LoginService,
) : BaseRepository {

    /**
     * Calling this only builds the flow; nothing is sent until it is collected, and each new
     * collection sends the request again.
     */
    suspend fun getLoginParams() = flow {
        emit(
            BaseResponseResult.success(
                responseCode0 {
                    // The channel id is passed here as is, while the other requests take its
                    // String form. It is read at collection time, so a change to currentChannelId
                    // affects the next collection.
                    loginService.getLoginParam(GetLoginParamRequest(ChannelIdExt.currentChannelId))
                }
            )
        )
    }.flowOn(Dispatchers.IO).catch { exception ->
        LogUtils.e(exception.stackTraceToString())
        // The catch sits after flowOn, so it runs in the collector's context and receives
        // exceptions from the IO upstream, including those from the service call or responseCode0.
        // Exceptions thrown by the collector itself are not caught here.
        when (exception) {
            is ConnectException, is UnknownHostException -> {
                // For example, with no DNS the call throws UnknownHostException, and the collector
                // receives a failure holding NetWorkConnectionException with the
                // please_check_network text instead of the original exception.
                emit(
                    BaseResponseResult.failure(
                        NetWorkException.NetWorkConnectionException(
                            StringUtils.getString(
                                R.string.please_check_network
                            )
                        )
                    )
                )
            }

            else -> {
                // Any other exception, such as SocketTimeoutException, which is neither of the two
                // types above, is emitted unchanged, so callers can still inspect its type.
                emit(
                    BaseResponseResult.failure(exception)
                )
            }
        }
    }

    /**
     * The phone is forwarded without any check here, so an empty string still produces a request.
     */
    suspend fun verifyAuthMobile(phone: String) = flow {
        emit(
            BaseResponseResult.success(
                responseCode0 {
                    // Unlike getLoginParams, this request takes the channel id converted to a
                    // String.
                    loginService.verifyAuthMobile(
                        VerifyAuthMobileRequest(
                            ChannelIdExt.currentChannelId.toString(),
                            phone
                        )
                    )
                }
            )
        )
    }.flowOn(Dispatchers.IO).catch { exception ->
        LogUtils.e(exception.stackTraceToString())
        // The same mapping as getLoginParams: connection and DNS errors get the localized message,
        // and every other exception passes through.
        when (exception) {
            is ConnectException, is UnknownHostException -> {
                emit(
                    BaseResponseResult.failure(
                        NetWorkException.NetWorkConnectionException(
                            StringUtils.getString(
                                R.string.please_check_network
                            )
                        )
                    )
                )
            }

            else -> {
                emit(
                    BaseResponseResult.failure(exception)
                )
            }
        }
    }

    /**
     * Requests an SMS code for the given phone and emits the service result once.
     */
    suspend fun sendSmsCode(phone: String) = flow {
        emit(
            BaseResponseResult.success(
                responseCode0 {
                    // SendCodeRequest carries only the phone, with no channel id.
                    loginService.sendVerifyCode(SendCodeRequest(phone))
                }
            )
        )
    }.flowOn(Dispatchers.IO).catch { exception ->
        LogUtils.e(exception.stackTraceToString())
        // The stack trace is logged before mapping, so non-network failures are logged as well.
        when (exception) {
            is ConnectException, is UnknownHostException -> {
                emit(
                    BaseResponseResult.failure(
                        NetWorkException.NetWorkConnectionException(
                            StringUtils.getString(
                                R.string.please_check_network
                            )
                        )
                    )
                )
            }

            else -> {
                emit(
                    BaseResponseResult.failure(exception)
                )
            }
        }
    }

    /**
     * The platform info, mobile and password go into LoginPasswordRequest exactly as received;
     * this method does not change them.
     */
    suspend fun loginWithPassword(
        platformInfoParam: PlatformInfo,
        loginMobile: String,
        password: String
    ) = flow {
        emit(
            BaseResponseResult.success(
                responseCode0 {
                    loginService.mobilePasswordLogin(
                        LoginPasswordRequest(
                            platformInfoParam,
                            loginMobile,
                            password
                        )
                    )
                }
            )
        )
    }.flowOn(Dispatchers.IO).catch { exception ->
        LogUtils.e(exception.stackTraceToString())
        // The same failure mapping applies, and the flow completes after the single failure value.
        when (exception) {
            is ConnectException, is UnknownHostException -> {
                emit(
                    BaseResponseResult.failure(
                        NetWorkException.NetWorkConnectionException(
                            StringUtils.getString(
                                R.string.please_check_network
                            )
                        )
                    )
                )
            }

            else -> {
                emit(
                    BaseResponseResult.failure(exception)
                )
            }
        }
    }

    /**
     * Sends the mobile and SMS code to the service's mobileVerifyLogin endpoint, with the same
     * one-value success or failure contract as the other methods.
     */
    suspend fun verifySmsCode(
        platformInfoParam: PlatformInfo,
        loginMobile: String,
        verifyCode: String
    ) = flow {
        emit(
            BaseResponseResult.success(
                responseCode0 {
                    loginService.mobileVerifyLogin(
                        MobileVerifyLoginRequest(
                            platformInfoParam,
                            loginMobile,
                            verifyCode
                        )
                    )
                }
            )
        )
    }.flowOn(Dispatchers.IO).catch { exception ->
        LogUtils.e(exception.stackTraceToString())
        // Like the other catches, this one sees only upstream errors, so the result is either one
        // success or one failure.
        when (exception) {
            is ConnectException, is UnknownHostException -> {
                emit(
                    BaseResponseResult.failure(
                        NetWorkException.NetWorkConnectionException(
                            StringUtils.getString(
                                R.string.please_check_network
                            )
                        )
                    )
                )
            }

            else -> {
                emit(
                    BaseResponseResult.failure(exception)
                )
            }
        }
    }

    /**
     * Sends the password and SMS code together in one LoginRegisterRequest to mobileRegister.
     */
    suspend fun registerAndLogin(
        platformInfoParam: PlatformInfo,
        loginMobile: String,
        password: String,
        verifyCode: String,
    ) = flow {
        emit(
            BaseResponseResult.success(
                responseCode0 {
                    loginService.mobileRegister(
                        LoginRegisterRequest(
                            platformInfoParam,
                            loginMobile,
                            password,
                            verifyCode
                        )
                    )
                }
            )
        )
    }.flowOn(Dispatchers.IO).catch { exception ->
        LogUtils.e(exception.stackTraceToString())
        // A connection failure during registration is reported the same way, so callers cannot
        // tell from the result whether the server received the request.
        when (exception) {
            is ConnectException, is UnknownHostException -> {
                emit(
                    BaseResponseResult.failure(
                        NetWorkException.NetWorkConnectionException(
                            StringUtils.getString(
                                R.string.please_check_network
                            )
                        )
                    )
                )
            }

            else -> {
                emit(
                    BaseResponseResult.failure(exception)
                )
            }
        }
    }

    /**
     * Sets a new password for the mobile, authorised by the SMS code, and includes the current
     * channel id as a String.
     */
    suspend fun forgetChangePassword(
        loginMobile: String,
        password: String,
        verifyCode: String
    ) = flow {
        emit(
            BaseResponseResult.success(
                responseCode0 {
                    // The constructor takes verifyCode before password, the reverse of this
                    // method's parameter order, so the positions must stay aligned when either
                    // side changes.
                    loginService.setPasswordBySmsCode(
                        ForgetChangePasswordRequest(
                            ChannelIdExt.currentChannelId.toString(),
                            loginMobile,
                            verifyCode,
                            password
                        )
                    )
                }
            )
        )
    }.flowOn(Dispatchers.IO).catch { exception ->
        LogUtils.e(exception.stackTraceToString())
        // The mapping is identical here, so a network failure during the password reset reaches
        // the collector as NetWorkConnectionException.
        when (exception) {
            is ConnectException, is UnknownHostException -> {
                emit(
                    BaseResponseResult.failure(
                        NetWorkException.NetWorkConnectionException(
                            StringUtils.getString(
                                R.string.please_check_network
                            )
                        )
                    )
                )
            }

            else -> {
                // All other errors, including any raised inside responseCode0, are emitted as they
                // are.
                emit(
                    BaseResponseResult.failure(exception)
                )
            }
        }
    }

}
