/*
 * Carries a user's profile, token and feature flags as one immutable value.
 * PreLoginUserDataDelegate writes it to preferences as JSON through Moshi and reads it back the
 * same way.
 */
package com.dortemex.squirrelsleep.core.constants

/**
 * Every field is required except registerDays, which defaults to 1.
 */
data class LoginUserData(
    val auditMode: Int,
    val avatar: String,
    val cityId: Int,
    val contactUsUrl: String,
    val firstGuideStyle: Int,
    val fromChannel: Int,
    val hasPassword: Int,
    val interceptAuth: Int,
    val nickName: String,
    val phoneAuth: Int,
    val phoneNumber: String,
    val preTrack: Int,
    val productStrategy: List<String?>,
    val provinceId: Int,
    val showAd: Int,
    val showAdLocalList: List<String?>,
    val surveyUrl: String,
    val token: String,
    val tokenExpired: String,
    val unInstallShortCut: Int,
    val userId: Long,
    val userStatus: Int,
    val vipLevel: Int,
    val registerDays: Int = 1,
)
