/*
 * One third-party authorization that can travel in a Parcel; writeToParcel and createFromParcel
 * must handle the four fields in the same order.
 */
package com.dortemex.squirrelsleep.home.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 一条三方授权：authType 为 BindAuthType 的值，authStatus 为 1 表示已绑定。
 */
data class AuthItem(
    val openId: String,
    val authStatus: Int,
    val authType: Int,
    val nickName: String
) : Parcelable {
    /**
     * The order is openId, authStatus, authType, nickName; changing it here without changing the
     * reader scrambles the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(openId)
        dest.writeInt(authStatus)
        dest.writeInt(authType)
        dest.writeString(nickName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthItem> {
        override fun createFromParcel(source: Parcel): AuthItem {
            // A null string read back becomes empty, matching the non-null properties.
            return AuthItem(source.readString().orEmpty(), source.readInt(), source.readInt(), source.readString().orEmpty())
        }

        override fun newArray(size: Int): Array<AuthItem?> {
            return arrayOfNulls(size)
        }
    }
}
