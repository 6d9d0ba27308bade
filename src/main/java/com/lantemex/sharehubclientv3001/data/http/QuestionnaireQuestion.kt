/*
 * Holds one questionnaire question with its attachments and answer options, which Gson reads from
 * "surveyOptions", and makes it Parcelable so both nested lists travel with it.
 */
package com.lantemex.sharehubclientv3001.data.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuestionnaireQuestion(
    val attaches: MutableList<Attach>?,
    val id: Long,
    val level: Long,
    val questionType: Int,//0-文件  1-单选
    @SerializedName(value = "surveyOptions")
    val questionnaireOptions: MutableList<QuestionnaireOptions>?,
    val text: String
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a null text makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Attach) as MutableList<Attach>?,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.createTypedArrayList(QuestionnaireOptions) ,
        parcel.readString()!!
    ) {
    }

    /**
     * writeTypedList on a null list writes a marker that createTypedArrayList reads back as null,
     * so null lists survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(attaches)
        parcel.writeLong(id)
        parcel.writeLong(level)
        parcel.writeInt(questionType)
        parcel.writeTypedList(questionnaireOptions)
        parcel.writeString(text)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionnaireQuestion>{
        override fun createFromParcel(parcel: Parcel): QuestionnaireQuestion {
            return QuestionnaireQuestion(parcel)
        }

        override fun newArray(size: Int): Array<QuestionnaireQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
