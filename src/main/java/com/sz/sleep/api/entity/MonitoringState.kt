package com.sz.sleep.api.entity

/**
 * 监测状态枚举
 */
enum class MonitoringState {
    /**
     * Reordering these entries changes their ordinal values and compareTo results.
     */
    IDLE,           // 空闲状态
    STARTING,       // 启动中
    MONITORING,     // 监测中
    PAUSED,         // 暂停
    STOPPING,       // 停止中
    STOPPED,        // 已停止
    ERROR           // 错误状态
}
