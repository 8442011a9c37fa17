/*
 * Marks privacy as read when the caller asks, then, only while an agreement is still pending,
 * requests the agreement read and clears the privacy flag on success.
 */
package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo

internal class ReadAgreementPrivacyAction(private val isReadPrivacy: Boolean,private val viewModel: SplashViewModel,private val platformInfo: PlatformInfo){
    suspend operator fun invoke() {
        if (isReadPrivacy)
            viewModel.setPrivacyRead(true)
        if (!viewModel.isAgreementPending()) {
            return
        }
        viewModel.repository.readAgreement(platformInfo).collect{
            if (it is BaseResponseResult.Success<*>) {
                // Unit? matches both Unit and null data, so a success with no body still clears
                // the flag.
                if (it.data is Unit?) {
                    viewModel.setPrivacyRead(false)
                }
            }
        }
    }
}
