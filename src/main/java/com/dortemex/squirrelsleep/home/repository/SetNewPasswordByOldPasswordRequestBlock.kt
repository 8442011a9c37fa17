/*
 * Wraps mobile, new and nullable old password into one request for authService.setNewPassword,
 * returning its raw result.
 */
package com.dortemex.squirrelsleep.home.repository

import com.dortemex.squirrelsleep.home.model.SetNewPasswordByOldPasswordRequest

internal suspend fun AuthApiRepository.setNewPasswordByOldPasswordRequest(
    mobile: String, newPassword: String, oldPassword: String?
) = authService.setNewPassword(
    SetNewPasswordByOldPasswordRequest(mobile, newPassword, oldPassword)
)
