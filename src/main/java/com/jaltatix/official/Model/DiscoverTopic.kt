/*
 * A topic with its videos that can travel in a Parcel. writeToParcel writes the seven scalar
 * fields and then the vod list, and CREATOR reads them back in the same order. Changing the order
 * on only one side would put values into the wrong fields.
 */
package com.jaltatix.official.Model

import android.os.Parcel
import android.os.Parcelable

data class DiscoverTopic(
    val topic_id: String,
    val title: String,
    val content: String,
    val banner: String,
    val img: String,
    val addtime: Int,
    val count: Int,
    val vod: List<Vod>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.topic_id)
        parcel.writeString(this.title)
        parcel.writeString(this.content)
        parcel.writeString(this.banner)
        parcel.writeString(this.img)
        parcel.writeInt(this.addtime)
        parcel.writeInt(this.count)
        // Requires Vod to be Parcelable, since the list is read back with Vod.CREATOR.
        parcel.writeTypedList(this.vod)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverTopic> = object : Parcelable.Creator<DiscoverTopic> {
            override fun createFromParcel(parcel: Parcel): DiscoverTopic {
                // The !! holds for parcels written above, because every field is non-null. A
                // parcel written any other way with a null string throws here.
                return DiscoverTopic(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.createTypedArrayList(Vod.CREATOR)!!)
            }

            override fun newArray(size: Int): Array<DiscoverTopic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
