/*
 * One noise reading: a decibel level with its time as text and as a millisecond timestamp. The
 * constructor stores the three values, putting timeStamp into timeMillis.
 */
package com.sz.sleep.api.entity.upload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SleepNoise implements Serializable {

    //分贝
    @SerializedName("decibel")
    public int decibel;

    //时间点
    @SerializedName("time")
    public String time;

    //时间戳，毫秒单位
    @SerializedName("timeMillis")
    public long timeMillis;

    public SleepNoise(int decibel, String time, long timeStamp) {
        this.decibel = decibel;
        this.time = time;
        this.timeMillis = timeStamp;
    }
}
