package com.dortemex.squirrelsleep.core.router

import android.content.Intent
import android.content.pm.PackageManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

/**
 * Opens the activity whose route is [path]. Each routed activity names its `@Route` path in the
 * manifest as `<meta-data android:name="route" android:value="...">`, which stands for the route
 * table that ARouter's build plugin would have generated.
 */
object Navigations {

    private const val ROUTE = "route"

    fun navigate(path: String) {
        val app = Utils.getApp()
        val flags = PackageManager.GET_ACTIVITIES or PackageManager.GET_META_DATA
        val target = app.packageManager.getPackageInfo(app.packageName, flags).activities
            ?.firstOrNull { it.metaData?.getString(ROUTE) == path }
        if (target == null) {
            LogUtils.e("no activity for route $path")
            return
        }
        val from = ActivityUtils.getTopActivity()
        val intent = Intent().setClassName(app, target.name)
        if (from != null) {
            from.startActivity(intent)
        } else {
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
