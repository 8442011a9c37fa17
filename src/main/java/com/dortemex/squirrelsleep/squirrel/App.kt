package com.dortemex.squirrelsleep.squirrel

import com.dortemex.squirrelsleep.core.base.AppInitParam
import com.dortemex.squirrelsleep.core.ext.BaseUrlDelegate
import com.dortemex.squirrelsleep.core.ext.ChannelIdExt
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        // The server's address is a setting of the machine the app runs on.
        System.getProperty(BASE_URL_PROPERTY)?.let { BaseUrlDelegate.baseUrl = it }
        super.onCreate()
    }

    override fun getInitParam() =
        AppInitParam(UMENG_APP_KEY, ChannelIdExt.currentChannelId.toString(), BUGLY_APP_ID)

    companion object {
        const val BASE_URL_PROPERTY = "squirrelsleep.baseUrl"

        /** The analytics and crash-report accounts' keys are not part of the source. */
        private const val UMENG_APP_KEY = ""
        private const val BUGLY_APP_ID = ""
    }
}
