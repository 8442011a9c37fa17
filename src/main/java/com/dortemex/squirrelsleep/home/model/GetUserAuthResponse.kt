/*
 * Lets a user id and its list of auth items pass through an Android Parcel: writeToParcel writes
 * the id and then the list, and CREATOR reads them back in that same order to rebuild the
 * response.
 */
package com.dortemex.squirrelsleep.home.model

import android.os.Parcel
import android.os.Parcelable

data class GetUserAuthResponse
constructor(
    val authItems: List<AuthItem>,
    val userId: Long
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeTypedList(authItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetUserAuthResponse> {
        override fun createFromParcel(source: Parcel): GetUserAuthResponse {
            // userId is written before the list, so it has to be read first
            val userId = source.readLong()
            // The !! throws a NullPointerException if createTypedArrayList returns null, so no
            // response is built without a list.
            val authItems = source.createTypedArrayList(AuthItem.CREATOR)!!
            return GetUserAuthResponse(authItems, userId)
        }

        override fun newArray(size: Int): Array<GetUserAuthResponse?> {
            return arrayOfNulls(size)
        }
    }

}
