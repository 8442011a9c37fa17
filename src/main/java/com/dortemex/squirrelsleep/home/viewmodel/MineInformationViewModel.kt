/*
 * Holds the signed-in user's profile for a "mine" screen and handles the avatar upload. Loading
 * starts in init, and each successful result is published through userInfoState and also stored in
 * the userInfo cache under the current user's id. If loading fails, the state is filled from that
 * cache instead. Profile updates only change the visible state by merging into an existing cache
 * entry, so a successful load for the same user id must have happened first. Avatar upload encodes
 * the bitmap as PNG, uploads the bytes, and then publishes the returned object path together with
 * the bitmap.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import android.graphics.Bitmap
import com.blankj.utilcode.util.LogUtils
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.registerJob
import com.dortemex.squirrelsleep.home.model.GetUserInfoResponse
import com.dortemex.squirrelsleep.home.model.SetUserInfoRequest
import com.dortemex.squirrelsleep.home.model.UploadFileResponse
import com.dortemex.squirrelsleep.home.model.userInfo
import com.dortemex.squirrelsleep.home.repository.UploadFileRepository
import com.dortemex.squirrelsleep.home.repository.UploadFileTypeEnum
import com.dortemex.squirrelsleep.home.repository.UserInfoRepository
import com.dortemex.squirrelsleep.home.throwable.SpecialCodeError
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class MineInformationViewModel @Inject constructor(
    private val userInfoRepo: UserInfoRepository,
    private val uploadFileRepository: UploadFileRepository
) : BaseViewModel() {
    private val selectedBitmap = MutableStateFlow<Bitmap?>(null)
    val selectedBitmapFlow: Flow<Bitmap?> = selectedBitmap
    private val avatarPath = MutableStateFlow<String?>(null)
    val avatarPathFlow: Flow<String?> = avatarPath
    private val userInfoState = MutableStateFlow(GetUserInfoResponse())
    val userInfoFlow: StateFlow<GetUserInfoResponse> = userInfoState
    /**
     * With a buffer of one, tryEmit returns without suspending. If nothing is collecting, the
     * message is dropped, because there is no replay.
     */
    var toastMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * Kept so that a new avatar upload can cancel one that is still running.
     */
    private var uploadJob: Job? = null

    init {
        loadUserInfo()
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect on the output. The stream is
     * returned, and the caller reads the bytes with toByteArray.
     */
    private fun compressToPng(bitmap: Bitmap): ByteArrayOutputStream {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        baos.flush()
        return baos
    }

    fun loadUserInfo() {
        launch {
            userInfoRepo.getUserInfo().collect { result ->
                handleUserInfoResult(result)
            }
        }.registerJob()
    }

    private suspend fun handleUserInfoResult(result: BaseResponseResult<GetUserInfoResponse>) {
        when (result) {
            is BaseResponseResult.Loading -> {}

            is BaseResponseResult.Success -> {
                // The is-check fails for any value that is not a GetUserInfoResponse, including
                // null. In that case the cached profile is shown.
                when (val value = result.value) {
                    is GetUserInfoResponse -> {
                        userInfoState.value = value
                        // If there is no current user, the state is still updated but nothing is
                        // cached. A later restore or merge will then have nothing to work from.
                        UserConstants.userData?.let { userData ->
                            userInfo.put(
                                userData.userId.toString(),
                                value
                            )
                        }
                    }

                    else -> {
                        restoreCachedUserInfo()
                    }
                }
            }

            is BaseResponseResult.Failure -> {
                restoreCachedUserInfo()
            }
        }
    }

    /**
     * Does nothing if there is no current user or no cached entry for the user's id. In that case
     * userInfoState keeps its current value, which at first is an empty GetUserInfoResponse().
     */
    private fun restoreCachedUserInfo() {
        UserConstants.userData?.let { userData ->
            userInfo[userData.userId.toString()]?.let { cached ->
                userInfoState.value = cached
            }
        }
    }

    fun updateUserInfo(changeUserInfo: SetUserInfoRequest, onSuccess: () -> Unit) {
        launch {
            userInfoRepo.setUserInfo(changeUserInfo).collect { result ->
                handleSetUserInfoResult(result, changeUserInfo, onSuccess)
            }
        }
    }

    /**
     * A null field in the request means "unchanged". For example, a request with only height = 170
     * gives a copy of the cached profile with height 170 and every other field unchanged.
     */
    private fun mergeUserInfo(
        cached: GetUserInfoResponse,
        request: SetUserInfoRequest
    ): GetUserInfoResponse {
        return cached.copy(
            avatar = request.avatar ?: cached.avatar,
            birthday = request.birthday ?: cached.birthday,
            gender = request.gender ?: cached.gender,
            height = request.height ?: cached.height,
            nickName = request.nickName ?: cached.nickName,
            weight = request.weight ?: cached.weight
        )
    }

    private suspend fun handleSetUserInfoResult(
        result: BaseResponseResult<Any?>,
        changeUserInfo: SetUserInfoRequest,
        onSuccess: () -> Unit
    ) {
        when (result) {
            is BaseResponseResult.Loading -> {}

            is BaseResponseResult.Success -> {
                UserConstants.userData?.let { userData ->
                    val key = userData.userId.toString()
                    // With no cached entry, the update is not reflected locally, but onSuccess is
                    // still called below.
                    userInfo[key]?.let { cached ->
                        mergeUserInfo(cached, changeUserInfo).also { merged ->
                            userInfoState.value = merged
                            userInfo.put(key, merged)
                        }
                    }
                }
                // Runs once for each Success result, whether or not userData or a cached entry was
                // present.
                onSuccess()
            }

            is BaseResponseResult.Failure -> when (val throwable = result.value) {
                is SpecialCodeError.NickNameIllegalException -> {
                    // The rejected nickname is left out; the other fields are still cached
                    UserConstants.userData?.let { userData ->
                        val key = userData.userId.toString()
                        // Same merge as mergeUserInfo, except that nickName always keeps its
                        // cached value.
                        userInfo[key]?.let { cached ->
                            cached.copy(
                                avatar = changeUserInfo.avatar ?: cached.avatar,
                                birthday = changeUserInfo.birthday ?: cached.birthday,
                                gender = changeUserInfo.gender ?: cached.gender,
                                height = changeUserInfo.height ?: cached.height,
                                weight = changeUserInfo.weight ?: cached.weight
                            ).also { merged ->
                                userInfoState.value = merged
                                userInfo.put(key, merged)
                            }
                        }
                    }
                    onSuccess()
                }

                else -> {
                    // Falls back to a fixed text when the throwable has no message.
                    toastMessages.tryEmit(throwable.message ?: "更新失败")
                }
            }
        }
    }

    fun uploadAvatar(bitmap: Bitmap) {
        // Cancelling the earlier job keeps an older upload from overwriting avatarPath after a
        // newer bitmap has been picked.
        uploadJob?.cancel()
        uploadJob = launch {
            // The compression runs inside the launched coroutine.
            val fileBytes = compressToPng(bitmap).toByteArray()
            uploadFileRepository.uploadBytes(
                byteArray = fileBytes,
                mediaType = "image/*",
                type = UploadFileTypeEnum.IMAGE
            ).collect { result ->
                when (result) {
                    is BaseResponseResult.Loading -> {}

                    is BaseResponseResult.Success -> when (val value = result.value) {
                        is UploadFileResponse -> {
                            // The path and the bitmap are published together, and only when the
                            // upload succeeds. A failed upload leaves the previous avatar in
                            // place.
                            avatarPath.value = value.objectPath
                            selectedBitmap.value = bitmap
                        }

                        else -> {
                            // The unexpected success value is only logged, as the stack trace of a
                            // newly created ClassCastException. State is left unchanged.
                            ClassCastException().let {
                                LogUtils.e(it.stackTraceToString())
                            }
                        }
                    }

                    is BaseResponseResult.Failure -> {
                        // On failure, the throwable's stack trace is logged and no toast is
                        // emitted.
                        result.value.let {
                            LogUtils.e(it.stackTraceToString())
                        }
                    }
                }
            }
        }
    }
}
