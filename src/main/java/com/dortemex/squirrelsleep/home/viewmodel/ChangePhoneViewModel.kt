/*
 * Binds a new mobile number through the repository using an SMS code, collecting the result flow
 * inside launch. On success, the cached user data takes the new number and successFlow emits once.
 * On failure, the message goes to errorMessage as an empty string if null. Loading results are
 * ignored.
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
class ChangePhoneViewModel @Inject constructor(private val repository: AuthApiRepository) :
    BaseViewModel() {

    private var mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    /**
     * There is no replay, so a success emitted while nothing collects is lost. The screen must
     * subscribe before calling changePhoneByCode.
     */
    private var mutableSuccessFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val successFlow: SharedFlow<Unit> = mutableSuccessFlow

    fun changePhoneByCode(mobile: String, code: String) {
        launch {
            repository.bindMobile(mobile = mobile, code = code).collect { result ->
                when (result) {
                    is BaseResponseResult.Success -> {
                        // type check on the success payload
                        if(result.value != null && result.value !is Any){
                            mutableErrorMessage.value = ClassCastException().message.orEmpty()
                        }else {
                            // The cached number is replaced with the mobile argument, not with a
                            // value from the response. A null userData stays null.
                            UserConstants.userData = UserConstants.userData?.copy(phoneNumber = mobile)
                            mutableSuccessFlow.tryEmit((Unit))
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
