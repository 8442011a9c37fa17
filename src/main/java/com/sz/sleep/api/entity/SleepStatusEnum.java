package com.sz.sleep.api.entity;

/**
 * 睡眠状态枚举类
 * 1深睡 2浅睡 5中途醒来 6中断
 * 7静音 8移动手机
 */
public enum SleepStatusEnum {
    /**
     * 深睡
     */
    DEEP(1),
    /**
     * 浅睡
     */
    LIGHT(2),
    /**
     * 中途醒来
     */
    WAKE(5),
    /**
     * 中断
     */
    INTERRUPT(6),
    /**
     * 静音
     */
    SILENT(7),
    /**
     * 移动手机
     */
    MOVE_PHONE(8);

    /**
     * Values skip 3 and 4, so use getValue(), never ordinal(), to match SleepStage.value.
     */
    private final int value;

    SleepStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
