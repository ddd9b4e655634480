/*
 * Carries one video list entry and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the four strings and then the two ints, and CREATOR reads them back in that
 * same order, so adding or reordering a field means changing both sides together.
 */
package com.jaltatix.official.Model

import android.os.Parcel
import android.os.Parcelable
import com.jaltatix.official.StringDecryptor

data class Vod(val id: String, val img: String, val msg: String, val name: String, val tag: Int, var addtime: Int = 0) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + id + StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + img + StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + msg + StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + name + StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + tag + StringDecryptor.decode(byteArrayOf(), byteArrayOf()) + addtime + ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.img)
        parcel.writeString(this.msg)
        parcel.writeString(this.name)
        parcel.writeInt(this.tag)
        parcel.writeInt(this.addtime)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Vod> = object : Parcelable.Creator<Vod> {
            override fun createFromParcel(parcel: Parcel): Vod {
                // Each readString is asserted non-null, so a parcel holding a null string makes
                // this throw instead of creating a Vod.
                return Vod(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Vod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
