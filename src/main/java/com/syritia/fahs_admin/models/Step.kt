/*
 * Carries one step's id, name, start and end dates, status and detail as plain values, and makes
 * the object Parcelable so it can travel in an Intent or Bundle. writeToParcel writes the six
 * fields, and CREATOR rebuilds a Step through the Parcel constructor.
 */
package com.syritia.fahs_admin.models

import android.os.Parcel
import android.os.Parcelable

data class Step(
    val id: Int,
    val name: String,
    val startingDate: String,
    val endingDate: String,
    val status: String,
    val detail: String
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string fails the !!
     * check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(startingDate)
        parcel.writeString(endingDate)
        parcel.writeString(status)
        parcel.writeString(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Step> {
        override fun createFromParcel(parcel: Parcel): Step {
            return Step(parcel)
        }

        override fun newArray(size: Int): Array<Step?> {
            return arrayOfNulls(size)
        }
    }
}
