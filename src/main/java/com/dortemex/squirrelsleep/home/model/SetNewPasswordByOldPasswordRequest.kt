/*
 * Holds a mobile number and a new password; the old password may be null.
 */
package com.dortemex.squirrelsleep.home.model

data class SetNewPasswordByOldPasswordRequest(
    val mobile: String,
    val newPassword: String,
    val oldPassword: String?
)
