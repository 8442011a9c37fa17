/*
 * Holds one audio item's full settings and lets Android pass it between components through a
 * Parcel. writeToParcel writes the 21 properties one by one. CREATOR.createFromParcel reads them
 * back in exactly the same order and with the same types to rebuild an equal object. The two
 * methods share no state and only agree on this field sequence, so adding, removing or reordering
 * a field means changing both together.
 */
package com.dortemex.squirrelsleep.home.model

import android.os.Parcel
import android.os.Parcelable

/**
 * collectionFlag is the only property with a default, so callers can omit it, yet it is still
 * written and read like every other field.
 */
data class AudioConfig(
        val audioDesc: String,
        val audioId: Long,
        val audioOssPath: String,
        val collectionFlag: Int = 0,
        val audioStatus: Int,
        val audioType: Int,
        val audioUrl: String,
        val classTag: String,
        val coverOssPath: String,
        val coverUrl: String,
        val createTime: String,
        val duration: Int,
        val fileName: String,
        val fileSize: Int,
        val iconOssPath: String,
        val iconUrl: String,
        val id: Int,
        val showTag: String,
        val title: String,
        val updateTime: String,
        val vipFlag: Int


) : Parcelable {
    /**
     * Named CREATOR so that it is reachable as the static CREATOR field the Parcelable machinery
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<AudioConfig> {
        /**
         * Parcel reads are positional, so a mismatch in order or type against writeToParcel shifts
         * every later value.
         */
        override fun createFromParcel(source: Parcel): AudioConfig {

            val dest = source
            val audioDesc: String
            val audioId: Long
            val audioOssPath: String
            val collectionFlag: Int
            val audioStatus: Int
            val audioType: Int
            val audioUrl: String
            val classTag: String
            val coverOssPath: String
            val coverUrl: String
            val createTime: String
            val duration: Int
            val fileName: String
            val fileSize: Int
            val iconOssPath: String
            val iconUrl: String
            val id: Int
            val showTag: String
            val title: String
            val updateTime: String
            val vipFlag: Int
            // a null string is read back as "null"
            audioDesc = dest.readString().toString()
            // Read as a Long right after the first string, matching writeLong in writeToParcel;
            // reading it as an Int would misalign the rest.
            audioId = dest.readLong()
            audioOssPath = dest.readString().toString()
            collectionFlag = dest.readInt()
            audioStatus = dest.readInt()
            audioType = dest.readInt()
            audioUrl = dest.readString().toString()
            classTag = dest.readString().toString()
            coverOssPath = dest.readString().toString()
            coverUrl = dest.readString().toString()
            createTime = dest.readString().toString()
            duration = dest.readInt()
            fileName = dest.readString().toString()
            fileSize = dest.readInt()
            iconOssPath = dest.readString().toString()
            iconUrl = dest.readString().toString()
            id = dest.readInt()
            showTag = dest.readString().toString()
            title = dest.readString().toString()
            updateTime = dest.readString().toString()
            vipFlag = dest.readInt()
            return AudioConfig(audioDesc, audioId, audioOssPath, collectionFlag, audioStatus, audioType, audioUrl, classTag, coverOssPath, coverUrl, createTime, duration, fileName, fileSize, iconOssPath, iconUrl, id, showTag, title, updateTime, vipFlag)
        }

        /**
         * Allocates a typed array whose entries all start as null.
         */
        override fun newArray(size: Int): Array<AudioConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors, since every field is a plain string or
     * number.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes each property in constructor order, and flags is not used.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(audioDesc)
        dest.writeLong(audioId)
        dest.writeString(audioOssPath)
        dest.writeInt(collectionFlag)
        dest.writeInt(audioStatus)
        dest.writeInt(audioType)
        dest.writeString(audioUrl)
        dest.writeString(classTag)
        dest.writeString(coverOssPath)
        dest.writeString(coverUrl)
        dest.writeString(createTime)
        dest.writeInt(duration)
        dest.writeString(fileName)
        dest.writeInt(fileSize)
        dest.writeString(iconOssPath)
        dest.writeString(iconUrl)
        dest.writeInt(id)
        dest.writeString(showTag)
        dest.writeString(title)
        dest.writeString(updateTime)
        dest.writeInt(vipFlag)
    }
}
