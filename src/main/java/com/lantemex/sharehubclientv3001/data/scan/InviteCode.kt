/*
 * Wraps a single invite code string as a Parcelable so it can be passed through an Android Parcel;
 * writeToParcel and the Parcel constructor handle only that one string.
 */
package com.lantemex.sharehubclientv3001.data.scan

import android.os.Parcel
import android.os.Parcelable

data class InviteCode(val inviteCode: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inviteCode)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: ""
    )

    companion object CREATOR : Parcelable.Creator<InviteCode> {
        override fun createFromParcel(parcel: Parcel): InviteCode {
            return InviteCode(parcel)
        }

        override fun newArray(size: Int): Array<InviteCode?> {
            return arrayOfNulls(size)
        }
    }
}
