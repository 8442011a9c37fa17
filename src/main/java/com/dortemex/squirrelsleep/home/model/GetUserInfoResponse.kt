/*
 * Holds a user profile response whose fields are all nullable and default to null. Avatar,
 * birthday, gender, height, nickname and weight are mutable. Age is derived from the birthday
 * text.
 */
package com.dortemex.squirrelsleep.home.model

import java.util.Calendar
import java.util.Date

data class GetUserInfoResponse(
    var avatar: String? = null,
    var birthday: String? = null,
    val city: String? = null,
    val fromChannel: Int? = null,
    var gender: Int? = null,
    val hasPassword: Int? = null,
    var height: Int? = null,
    val interceptPhone: Int? = null,
    val newUser: Int? = null,
    var nickName: String? = null,
    val phoneAuth: Int? = null,
    val phoneNumber: String? = null,
    val province: String? = null,
    val showAd: Int? = null,
    val userId: Int? = null,
    val userStatus: Int? = null,
    val vipContent: String? = null,
    val vipDays: String? = null,
    val vipLevel: Int? = null,
    val vipTitle: String? = null,
    var weight: Int? = null
) {

    /**
     * Subtracts the leading year of birthday from the current calendar year. A null birthday or
     * any thrown exception yields 0 through getOrElse.
     */
    fun fetchAgeFromData(): Int =
        runCatching {
            val birthday = this.birthday
            if (birthday == null) 0 else {
                val now = Calendar.getInstance()
                now.time = Date()
                // If there is no hyphen, indexOf gives -1 and substring throws, so the result is
                // 0. Month and day are ignored, so the result can exceed the exact age by one.
                now.get(Calendar.YEAR) - birthday.substring(0, birthday.indexOf("-"))
                    .toInt()
            }
        }.getOrElse { 0 }
}
