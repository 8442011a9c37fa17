/*
 * Sends an unbind-auth request for one auth type and turns the reply into a flow emission. The
 * request is built here and sent through the repository's auth service. The call is run through
 * responseCode0, and only its return value is emitted as Success.
 */
package com.dortemex.squirrelsleep.home.repository

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.responseCode0
import com.dortemex.squirrelsleep.core.network.model.BaseResponse
import com.dortemex.squirrelsleep.home.model.UnbindAuthCodeRequest
import com.dortemex.squirrelsleep.home.service.BindAuthType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun unbindAuthRequest(repository: AuthApiRepository, type: BindAuthType): BaseResponse<Any> {
    // The type's value is converted to a string because the request field is a string.
    val req = UnbindAuthCodeRequest(authTypeCode = type.value.toString())
    return repository.authService.unbindAuth(req)
}

internal suspend fun FlowCollector<BaseResponseResult<Any>>.emitUnbindAuth(repository: AuthApiRepository, type: BindAuthType) {
    // Success is emitted only after responseCode0 returns; anything thrown there leaves this
    // function without emitting.
    val response = responseCode0 { unbindAuthRequest(repository, type) }
    // Error reporting is left to whatever catches the exception, such as the unbind error handlers
    // in this package.
    emit(BaseResponseResult.Success(response))
}
