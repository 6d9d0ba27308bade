/*
 * Holds one questionnaire answer option and lets Android pass it inside a Parcel.
 */
package com.lantemex.sharehubclientv3001.data.http

import android.os.Parcel
import android.os.Parcelable

data class QuestionnaireOptions(
    val content: String,//答案内容
    val id: Long
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, content then id; a null content becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the name Android looks up to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<QuestionnaireOptions>{

        override fun createFromParcel(parcel: Parcel): QuestionnaireOptions {
            return QuestionnaireOptions(parcel)
        }

        override fun newArray(size: Int): Array<QuestionnaireOptions?> {
            return arrayOfNulls(size)
        }
    }
}
