/*
 * Holds one scanned board's serial number, IP, port and online flag, and flattens them into an
 * Android Parcel; the Parcel constructor must read the fields back in exactly the order
 * writeToParcel writes them.
 */
package com.lantemex.sharehubclientv3001.data.scan

import android.os.Parcel
import android.os.Parcelable

data class BoardScanResult(
    val serialNumber: String,
    val ip: String,
    val port: String,
    val online: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serialNumber)
        parcel.writeString(ip)
        parcel.writeString(port)
        // Online is stored as one byte, 1 or 0, and the constructor reads any nonzero byte as
        // true.
        parcel.writeByte(if (online) 1 else 0)
    }

    /**
     * Any null string in the parcel makes !! throw here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
    )

    companion object CREATOR : Parcelable.Creator<BoardScanResult> {
        override fun createFromParcel(parcel: Parcel): BoardScanResult {
            return BoardScanResult(parcel)
        }

        override fun newArray(size: Int): Array<BoardScanResult?> {
            return arrayOfNulls(size)
        }
    }

}
