/*
 * Holds one interaction's details parsed from JSON, where the attachVo and surveyQuestions keys
 * map onto attachs and questionnaireQuestion, and lets it pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order and with matching types. CREATOR rebuilds each instance through that constructor.
 */
package com.lantemex.sharehubclientv3001.data.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InteractionDetail(
    val activityType: Int,
    val anonymous: Boolean, //是否匿名
    val answer: String,     //答案
    @SerializedName("attachVo")
    val attachs: Attach?,   //答案附件
    val content: String,    //描述
    val endTime: Long,
    val id: Long,           //互动id
    val interactStatus: Int,//互动状态
    val interactType: Int,  //互动类型
    val name: String,       //互动名称
    val startTime: Long,
    @SerializedName("surveyQuestions")
    val questionnaireQuestion: List<QuestionnaireQuestion>?, //问卷的问题
    val optionCount: Int,  //选项数量
    val optionType: Int,   //选项类型
    val voteType: Int      //投票类型

) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string read back
     * becomes an empty string, so null text fields do not survive a round trip unchanged.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readParcelable<Attach>(Attach::class.java.classLoader),
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.createTypedArrayList(QuestionnaireQuestion),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Any field added or moved here must be matched in the Parcel constructor, or every later
     * field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(activityType)
        parcel.writeByte(if (anonymous) 1 else 0)
        parcel.writeString(answer)
        parcel.writeParcelable(attachs, flags)
        parcel.writeString(content)
        parcel.writeLong(endTime)
        parcel.writeLong(id)
        parcel.writeInt(interactStatus)
        parcel.writeInt(interactType)
        parcel.writeString(name)
        parcel.writeLong(startTime)
        parcel.writeTypedList(questionnaireQuestion)
        parcel.writeInt(optionCount)
        parcel.writeInt(optionType)
        parcel.writeInt(voteType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InteractionDetail> {
        override fun createFromParcel(parcel: Parcel): InteractionDetail {
            return InteractionDetail(parcel)
        }

        override fun newArray(size: Int): Array<InteractionDetail?> {
            return arrayOfNulls(size)
        }
    }

}
