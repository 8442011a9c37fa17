/*
 * Lists the three ways a user can register or sign in.
 */
package com.dortemex.squirrelsleep.login.viewmodel

/**
 * 登录方式
 */
enum class LoginMethod {
    REGISTER_AND_LOGIN, LOGIN_WITH_PASSWORD, LOGIN_WITH_CODE
}
