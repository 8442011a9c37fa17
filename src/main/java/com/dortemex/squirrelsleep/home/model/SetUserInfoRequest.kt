/*
 * All six profile fields are nullable vars, so each can be left null or reassigned.
 */
package com.dortemex.squirrelsleep.home.model

data class SetUserInfoRequest(
    var nickName: String?,
    var avatar: String?,
    var gender: Int?,
    var birthday: String?,
    var height: Int?,
    var weight: Int?
)
