package app.sleep

import com.dortemex.squirrelsleep.home.viewmodel.HomeSleepTrendsViewModel
import com.sz.sleep.api.SleepMonitorApi
import com.sz.sleep.internal.database.AppDatabase
import java.util.concurrent.TimeUnit

/**
 * A test's end for the monitoring it started, so that none of it runs on into a later class: the recorder stops
 * reading the microphone, the session's database work ends, and only then is the database closed, since closing it
 * while a session still opens it deadlocks Room. With no [api] the database alone is closed.
 */
fun endMonitoring(api: SleepMonitorApi?) {
    api?.stopMonitoring { }
    api?.getMonitor()?.eventMonitor?.executor?.run {
        shutdown()
        awaitTermination(20, TimeUnit.SECONDS)
    }
    AppDatabase.instance?.close()
    AppDatabase.instance = null
}

/** The monitor API that the view model's repository holds. */
fun monitorApiOf(vm: HomeSleepTrendsViewModel): SleepMonitorApi {
    val repository = vm.javaClass.getDeclaredField("repository").apply { isAccessible = true }.get(vm)
    return repository.javaClass.getDeclaredField("sleepMonitorApi").apply { isAccessible = true }.get(repository) as SleepMonitorApi
}
