/*
 * Gson-mapped volume sample for a grind-teeth or movement event, with type set to TYPE_GRIND_TEETH
 * or TYPE_MOVEMENT and the moment given both as text and as a boxed millisecond value.
 */
package com.sz.sleep.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 磨牙音量 & 翻身音量
 */
public class SleepAudioVolume implements Serializable {

    //磨牙
    public static final int TYPE_GRIND_TEETH = 1;
    //翻身
    public static final int TYPE_MOVEMENT = 2;

    @SerializedName("type")
    public int type;
    @SerializedName("volume")
    public int volume;
    @SerializedName("time")
    public String time;
    @SerializedName("timeMillis")
    public Long timeMillis;
}
