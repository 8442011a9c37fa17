package app.sleep

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The observation after the quiet window: one tick every 5 seconds for 5 minutes. Each tick lets the collector
 * compare the latest sample with delta; the flow ending without a cancel means the user fell asleep.
 */
fun SleepSignalFlow(): Flow<Int> = flow {
    for (tick in 1..60) {
        delay(5_000L)
        emit(tick)
    }
}
