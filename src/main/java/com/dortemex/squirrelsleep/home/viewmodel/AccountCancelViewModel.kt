/*
 * Closes the user's account through UserInfoRepository and reports the outcome through the two
 * callbacks. On success, the returned LoginUserData replaces UserConstants.userData.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.base.BaseViewModel
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import com.dortemex.squirrelsleep.home.repository.UserInfoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountCancelViewModel @Inject constructor(userInfoRepo: UserInfoRepository) : BaseViewModel(){

    private val repository = userInfoRepo

    fun cancelPhone(reason:String,platformInfo:PlatformInfo,onFailure:(Throwable)->Unit,onSuccess:()->Unit) {
        launch {
            // Every emission is handled, so a callback fires once per Success or Failure emitted.
            // Loading emissions are ignored.
            repository.closeAccount(reason,platformInfo).collect{
                when(it){
                    is BaseResponseResult.Success ->{
                        // A success value of any other type is reported as a ClassCastException
                        // failure, and userData is left unchanged.
                        if (it.value is LoginUserData){
                            UserConstants.userData = it.value
                            onSuccess()
                        } else onFailure(ClassCastException())

                    }
                    is BaseResponseResult.Failure -> onFailure(it.value)
                    is BaseResponseResult.Loading -> {}
                }
            }
        }
    }
}
