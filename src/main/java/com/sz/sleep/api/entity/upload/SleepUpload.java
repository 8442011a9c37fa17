/*
 * Base sleep report serialized by Gson: start and end times as strings, a score, an efficiency
 * value, and the noise readings and stage segments. Both lists start empty rather than null.
 */
package com.sz.sleep.api.entity.upload;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SleepUpload {
    //结束
    @SerializedName("endTime")
    public String endTime;

    //开始
    @SerializedName("startTime")
    public String startTime;

    //睡眠得分
    @SerializedName("score")
    public int score;

    //睡眠效率
    @SerializedName("sleepEfficiency")
    public int sleepEfficiency;

    //噪声数据
    @SerializedName("noiseList")
    public List<SleepNoise> noiseList = new ArrayList<>();

    //阶段段
    @SerializedName("sleepList")
    public List<SleepStage> sleepList = new ArrayList<>();

}
