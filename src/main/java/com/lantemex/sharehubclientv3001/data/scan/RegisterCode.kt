/*
 * Wraps a single register code string as a Parcelable so it can be passed through an Android
 * Parcel; writeToParcel and the Parcel constructor handle only that one string.
 */
package com.lantemex.sharehubclientv3001.data.scan

import android.os.Parcel
import android.os.Parcelable

data class RegisterCode(val registerCode: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(registerCode)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: ""
    )

    companion object CREATOR : Parcelable.Creator<RegisterCode> {
        override fun createFromParcel(parcel: Parcel): RegisterCode {
            return RegisterCode(parcel)
        }

        override fun newArray(size: Int): Array<RegisterCode?> {
            return arrayOfNulls(size)
        }
    }
}
