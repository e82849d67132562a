/*
 * Holds one contract's id, name, link and detail, and is Parcelable so it can be passed inside an
 * Intent or Bundle.
 */
package com.syritia.fahs_admin.models

import android.os.Parcel
import android.os.Parcelable

data class Contract(
    val id: Int,
    val name: String,
    val link: String,
    val detail: String
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; !! throws if a string was read
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(link)
        parcel.writeString(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Parcelable rebuilds instances through a field with
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<Contract> {
        override fun createFromParcel(parcel: Parcel): Contract {
            return Contract(parcel)
        }

        override fun newArray(size: Int): Array<Contract?> {
            return arrayOfNulls(size)
        }
    }

}
