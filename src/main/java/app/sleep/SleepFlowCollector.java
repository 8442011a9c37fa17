/*
 * Collects Integer flow values, and on each one compares the sleep helper's latest sample with its
 * delta. When the sample exceeds the delta at or before the helper's deadline, it throws
 * CancellationException to stop the collecting coroutine. Otherwise it logs and returns Unit.
 */
package app.sleep;

import java.util.concurrent.CancellationException;

import app.util.LogHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SleepFlowCollector implements FlowCollector<Integer> {
    public final SleepMonitor monitor;

    public SleepFlowCollector(SleepMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final Object emit(Integer value, Continuation<? super Unit> continuation) {
        double latest = monitor.getSleepHelper().getLatestSample();
        double delta = monitor.getSleepHelper().getDelta();
        LogHelper.log("观察中" + " = " + value + "   " + latest + " > " + delta, "SleepMonitoringCoroutine");
        if (latest > delta) {
            LogHelper.log("声音强度超过阈值，中断睡眠监测", "SleepMonitoringCoroutine");
            long now = System.currentTimeMillis();
            long deadline = monitor.getSleepHelper().getDeadline();
            // Past the deadline, a loud sample is only logged and collection continues.
            if (now <= deadline) {
                throw new CancellationException("声音强度超过平均值，取消监测");
            }
        }
        return Unit.INSTANCE;
    }
}
