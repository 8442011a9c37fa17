package com.dortemex.squirrelsleep.home.repository

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.R
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.network.throwable.NetWorkException
import com.dortemex.squirrelsleep.home.model.SetNewPasswordByCodeRequest
import com.dortemex.squirrelsleep.home.service.AuthApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Each method returns a cold flow, so the request is only sent when the flow is collected, and
 * sent again on every new collection.
 */
class AuthApiRepository(private val authService : AuthApiService){
    /**
     * Emits exactly one item: Success with the response, or Failure if the request throws.
     */
    fun setNewPasswordBySmsCode(mobile:String, verifyCode : String, password : String): Flow<BaseResponseResult<Any?>> {
        return flow {
            // The channel id is sent as a string in clientId.
            val request = SetNewPasswordByCodeRequest(
                clientId = ChannelIdExt.currentChannelId.toString(),
                account = mobile,
                smsCode = verifyCode,
                newPassword = password
            )
            val response = responseCode0 { authService.setPasswordBySmsCode(request) }
            emit(BaseResponseResult.Success(response))
        }.catch {
            // catch only handles exceptions from the request above it; an exception thrown by the
            // collector itself is not turned into a Failure.
            LogUtils.e(it.stackTraceToString())
            // Connection failures and unresolved hosts become a NetWorkConnectionException
            // carrying the network-check string, so callers can tell them apart from server
            // errors.
            when (it) {
                is ConnectException, is UnknownHostException -> {
                    val msg = StringUtils.getString(R.string.please_check_network)
                    with(NetWorkException.NetWorkConnectionException(msg)) {
                        emit(BaseResponseResult.Failure(this))
                    }
                }
                else -> {
                    // Any other error is passed to the collector unchanged, and the flow then
                    // completes normally.
                    emit(BaseResponseResult.Failure(it))
                }
            }

        }
    }

    fun setNewPasswordByOldPassword(mobile : String, oldPassword : String, newPassword : String): Flow<BaseResponseResult<Any?>> {
        return flow {
            val response = responseCode0 { authService.requestSetNewPasswordByOldPassword(mobile,oldPassword,newPassword) }
            emit(BaseResponseResult.Success(response))
        }.catch {
            LogUtils.e(it.stackTraceToString())
            when (it) {
                is ConnectException, is UnknownHostException -> {
                    val msg = StringUtils.getString(R.string.please_check_network)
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

    fun unbindAll() : Flow<BaseResponseResult<Any?>>{
        return flow {
            val response = responseCode0 { authService.unbindAll() }
            emit(BaseResponseResult.Success(response))
        }.catch {
            LogUtils.e(it.stackTraceToString())
            when (it) {
                is ConnectException, is UnknownHostException -> {
                    val msg = StringUtils.getString(R.string.please_check_network)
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
}
