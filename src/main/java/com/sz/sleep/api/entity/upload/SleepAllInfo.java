/*
 * Full sleep-session upload record. It extends the SleepUpload summary with session times, a
 * movement count, a sleep age and audio lists for grinding, snoring, coughing and dream talk, each
 * with a featured variant.
 */
package com.sz.sleep.api.entity.upload;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.sz.sleep.api.entity.SleepAudio;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson also writes the inherited SleepUpload fields, so score, noiseList and sleepList go out in
 * the same JSON object as these fields.
 */
public class SleepAllInfo extends SleepUpload {

    @SerializedName("startTimeMillis")
    public long startTimeMillis;

    @SerializedName("gotoSleepTime")
    public long gotoSleepTime;

    @SerializedName("endTimeMillis")
    public long endTimeMillis;

    //翻身数量
    @SerializedName("moveSoundNum")
    public int moveSoundNum;

    //睡眠脑年龄
    @SerializedName("sleepAge")
    public int sleepAge;

    //磨牙列表
    @SerializedName("grindTeethAudioList")
    @Nullable
    public List<SleepAudio> grindTeethAudioList = new ArrayList<>();

    //打鼾列表
    @SerializedName("snoreAudioList")
    @Nullable
    public List<SleepAudio> snoreAudioList = new ArrayList<>();

    //咳嗽列表
    @SerializedName("coughAudioList")
    @Nullable
    public List<SleepAudio> coughAudioList = new ArrayList<>();

    //梦语列表
    @SerializedName("dreamAudioList")
    @Nullable
    public List<SleepAudio> dreamAudioList = new ArrayList<>();

    //精选磨牙列表
    @SerializedName("featuredGrindTeethAudioList")
    @Nullable
    public List<SleepAudio> featuredGrindTeethAudioList = new ArrayList<>();

    //精选打鼾列表
    @SerializedName("featuredSnoreAudioList")
    @Nullable
    public List<SleepAudio> featuredSnoreAudioList = new ArrayList<>();

    //精选咳嗽列表
    @SerializedName("featuredCoughAudioList")
    @Nullable
    public List<SleepAudio> featuredCoughAudioList = new ArrayList<>();

    //精选梦语列表
    @SerializedName("featuredDreamAudioList")
    @Nullable
    public List<SleepAudio> featuredDreamAudioList = new ArrayList<>();

}
