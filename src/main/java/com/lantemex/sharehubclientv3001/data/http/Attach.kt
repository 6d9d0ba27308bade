/*
 * Carries an attachment's name, save path and space value, and implements Parcelable so instances
 * can be written to and rebuilt from Android Parcels.
 */
package com.lantemex.sharehubclientv3001.data.http

import android.os.Parcel
import android.os.Parcelable

data class Attach(
    val name:String,
    val savePath:String,
    val space:Long
): Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them (name, savePath, space); changing
     * either order shifts every value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(savePath)
        parcel.writeLong(space)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild Attach instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<Attach> {
        override fun createFromParcel(parcel: Parcel): Attach {
            return Attach(parcel)
        }

        override fun newArray(size: Int): Array<Attach?> {
            return arrayOfNulls(size)
        }
    }

}
