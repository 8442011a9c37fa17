/*
 * Gson-serializable container for one night's sound clips. Only audioList has accessors, and
 * getAudioTypeList filters it by clip type into a fresh list. The remaining public fields are
 * deprecated data carried as they stand.
 */
package com.sz.sleep.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SleepAudioList implements Serializable {
    @SerializedName("snoreInferCount")
    @Deprecated
    public int snoreInferCount;

    @SerializedName("snoreInferTimeLength")
    @Deprecated
    public float snoreInferTimeLength;

    @SerializedName("grindTeethInferCount")
    @Deprecated
    public int grindTeethInferCount;

    @SerializedName("grindTeethInferTimeLength")
    @Deprecated
    public float grindTeethInferTimeLength;

    //声音片段
    @SerializedName("audioList")
    private List<SleepAudio> audioList;

    // 翻身片段
    @SerializedName("movementList")
    @Deprecated
    public List<SleepAudioVolume> movementList;

    // 全部打鼾声音片段
    @SerializedName("wholeSnoreAudioList")
    @Deprecated
    public List<SleepAudio> wholeSnoreAudioList;

    @SerializedName("grindTeethList")
    @Deprecated
    public List<SleepAudioVolume> grindTeethList;//磨牙数据音量

    public List<SleepAudio> getAudioList() {
        return audioList;
    }

    /**
     * Returns a new list, never null, that holds the clips whose getType() equals type, in reverse
     * audioList order. It is empty when audioList is null or nothing matches. For example, clips
     * typed [1, 2, 1] give, for type 1, the third clip and then the first.
     */
    public List<SleepAudio> getAudioTypeList(int type) {
        List<SleepAudio> list = new ArrayList<>();
        if (audioList != null) {
            for (SleepAudio audio : audioList) {
                if (audio.getType() == type) {
                    list.add(audio);
                }
            }
        }

        // Only the copy is reversed, so audioList keeps its own order.
        Collections.reverse(list);
        return list;
    }

    public void setAudioList(List<SleepAudio> audioList) {
        this.audioList = audioList;
    }
}
