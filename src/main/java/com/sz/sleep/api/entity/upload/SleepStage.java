/*
 * One sleep-stage segment: a status code in value, its length in minutes, and its start as a raw
 * timestamp and as formatted text.
 */
package com.sz.sleep.api.entity.upload;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.annotations.SerializedName;

public class SleepStage {
    //时间戳
    @SerializedName("timeStamp")
    public long timeStamp;

    //时间
    @SerializedName("time")
    public String time;

    /**
     * 1深睡 2浅睡 5中途醒来 6中断 7静音 8移动手机
     */
    @SerializedName("value")
    public int value;

    //分钟
    @SerializedName("minutes")
    public int minutes;

    /**
     * timeStamp is in seconds and is stored unchanged. time is formatted from timeStamp * 1000, so
     * an input of 1000 formats the instant at 1000000 ms.
     */
    public SleepStage(long timeStamp, int type, int minutes) {
        this.timeStamp = timeStamp;
        // timeStamp is in seconds
        this.time = TimeUtils.millis2String(timeStamp * 1000L);
        this.value = type;
        this.minutes = minutes;
    }
}
