/*
 * Changes the user's password, either with an SMS code or with the old password, and collects the
 * repository's result flow inside launch. On success, the cached user data is marked as having a
 * password and successFlow emits once. On failure, the message goes to errorMessage. Loading
 * results are ignored.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.home.repository.AuthApiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(private val repository: AuthApiRepository) :
    BaseViewModel() {

    /**
     * Holds the latest failure text. A null message is posted as an empty string, so observers may
     * receive "".
     */
    private var mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    /**
     * With no replay, tryEmit into the one-slot buffer does not suspend. However, an emission made
     * while no collector is subscribed is dropped, not kept for later.
     */
    private var mutableSuccessFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val successFlow: SharedFlow<Unit> = mutableSuccessFlow

    fun changePasswordByCode(mobile: String, password: String, code: String) {
        launch {
            repository.setNewPasswordBySmsCode(mobile=mobile, code = code, newPassword = password).collect { result ->
                when (result) {
                    is BaseResponseResult.Success -> {
                        // type check on the success payload
                        if(result.value != null && result.value !is Any){
                            mutableErrorMessage.value = ClassCastException().message.orEmpty()
                        }else {
                            // Only hasPassword changes here. If no user data is cached, the safe
                            // call leaves userData null.
                            UserConstants.userData = UserConstants.userData?.copy(hasPassword = 1)
                            mutableSuccessFlow.tryEmit((Unit))
                        }
                    }
                    is BaseResponseResult.Failure -> {
                        // Setting value on LiveData requires the main thread, so this collector
                        // has to run there.
                        mutableErrorMessage.value = result.value.message.orEmpty()
                    }
                    is BaseResponseResult.Loading -> {}
                }
            }
        }
    }

    fun changePasswordByOldPassword(mobile: String, oldPassword: String?, newPassword: String) {
        launch {
            // A null or empty old password is sent as null, so both "" and null reach the
            // repository as null.
            repository.setNewPasswordByOldPassword(mobile = mobile, oldPassword = oldPassword.takeIf {
                !it.isNullOrEmpty()
            }, newPassword = newPassword).collect { result ->
                when (result) {
                    is BaseResponseResult.Success -> {
                        // type check on the success payload
                        if(result.value != null && result.value !is Any){
                            mutableErrorMessage.value = ClassCastException().message.orEmpty()
                        }else {
                            UserConstants.userData = UserConstants.userData?.copy(hasPassword = 1)
                            mutableSuccessFlow.tryEmit(( Unit))
                        }
                    }
                    is BaseResponseResult.Failure -> {
                        mutableErrorMessage.value = result.value.message.orEmpty()
                    }
                    is BaseResponseResult.Loading -> {}
                }
            }
        }
    }
}
