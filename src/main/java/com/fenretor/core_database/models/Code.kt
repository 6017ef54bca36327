/*
 * Holds an id, a Long date, a code string and an active flag, and copies them into and out of an
 * Android Parcel by hand through writeToParcel and the CREATOR companion, which must keep the same
 * field order.
 */
package com.fenretor.core_database.models

import android.os.Parcel
import android.os.Parcelable

data class Code(
        var id: String = "",
        var date: Long = 0L,
        var code: String = "",
        var active: Boolean = false): Parcelable {

    override fun toString(): String {
        return "Code(id=$id, date=$date, code=$code, active=$active)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(date)
        parcel.writeString(code)
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Code> {
        override fun createFromParcel(parcel: Parcel): Code {
            // Reads follow the write order id, date, code, active, and a null string read back
            // becomes "".
            return Code(
                    parcel.readString() ?: "",
                    parcel.readLong(),
                    parcel.readString() ?: "",
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Code?> {
            return arrayOfNulls(size)
        }
    }

}
