package com.dortemex.squirrelsleep.home.viewmodel

import com.dortemex.squirrelsleep.base.BaseResponseResult
import com.dortemex.squirrelsleep.core.constants.LoginUserData
import com.dortemex.squirrelsleep.core.network.model.PlatformInfo
import java.util.concurrent.CancellationException
import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen

/**
 * 用户数据初始化操作类 - 负责初始化用户数据
 *
 * 功能：
 * 1. 调用仓库层初始化用户数据
 * 2. 实现重试机制，处理网络异常
 * 3. 收集初始化响应结果
 * 4. 排除取消异常和中断异常的重试
 *
 * @property platformInfo 用户设备信息
 */
internal class InitUserDataAction(
    private val viewModel: SplashViewModel,// 提供仓库的 ViewModel
    private val platformInfo: PlatformInfo // 设备信息
) {
    /**
     * 初始化用户数据 - 主要操作方法
     *
     * 执行流程：
     * 1. 通过仓库层请求用户数据
     * 2. 设置重试策略和异常处理
     * 3. 收集初始化结果
     */
    suspend operator fun invoke() {
        // A Failure is thrown so that the retry block sees it; errors it declines are caught
        // below and emitted as a single Failure.
        viewModel.repository.initUser(platformInfo)
            .map { if (it is BaseResponseResult.Failure) throw it.value else it }
            .retryWhen { cause, attempt ->
                when {
                    // 排除取消异常和中断异常的重试
                    cause is CancellationException -> false
                    // Cancellation and interruption are never retried, so stopping the work never
                    // waits out a backoff delay.
                    cause is InterruptedException -> false
                    // 检查被抑制的异常中是否包含取消或中断异常
                    cause.suppressedExceptions.any { it is CancellationException } -> false
                    // Suppressed exceptions are checked as well, because a cancellation can be
                    // attached to a different primary error.
                    cause.suppressedExceptions.any { it is InterruptedException } -> false
                    // 重试次数限制（最多尝试 1 次，即不重试）
                    1 > 0 && attempt !in 0L until 1L - 1 -> false
                    // 延迟超过上限且不限次数时不再重试
                    10000L * 2.0.pow(attempt.toDouble()).toInt() > 60000L && 1 <= 0 -> false
                    else -> {
                        // 发射失败结果
                        emit(BaseResponseResult.Failure(cause))
                        // 按指数退避延迟后继续重试
                        delay(10000L * 2.0.pow(attempt.toDouble()).toInt())
                        true
                    }
                }
            }
            .catch { emit(BaseResponseResult.Failure(it)) }
            // A user that comes back is stored, as after the first request.
            .collect(UserDataResponseCollector())
    }
}
