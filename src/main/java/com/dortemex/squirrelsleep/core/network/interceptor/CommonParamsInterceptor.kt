package com.dortemex.squirrelsleep.core.network.interceptor

import com.dortemex.squirrelsleep.core.config.GlobalConfig
import com.dortemex.squirrelsleep.core.constants.UserConstants
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import com.dortemex.squirrelsleep.core.network.tokenName
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The parameters every request carries as headers: the user's token under [tokenName] (once there is a user, a guest
 * from initUser included; the server knows the user by it), the channel id and the app's version.
 */
class CommonParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("channelId", ChannelIdExt.channelId.toString())
            .header("version", GlobalConfig.VERSION)
        UserConstants.userData?.token?.takeIf { it.isNotEmpty() }?.let { builder.header(tokenName, it) }
        return chain.proceed(builder.build())
    }
}
