/*
 * Holds one year group that Gson fills from JSON and that can pass between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order
 * and format, or later reads will be misaligned.
 */
package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import com.google.gson.annotations.SerializedName

data class YearGroup(
    @SerializedName("archived")
    val archived: Boolean? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("type")
    val type: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // A nullable Boolean is written as a presence flag and then the value. Null writes a
        // single 0, while true writes 1 and then 1.
        when (archived) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (archived) 1 else 0)
            }
        }
        out.writeString(icon)
        out.writeString(name)
        when (id) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(id)
            }
        }
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR : Creator<YearGroup> = object : Creator<YearGroup> {
            // Fields are read back in write order. A flag of 0 means null and skips the value
            // read, so the paired readInt calls must stay in sequence.
            override fun createFromParcel(parcel: Parcel): YearGroup = YearGroup(
                archived = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                icon = parcel.readString(),
                name = parcel.readString(),
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                type = parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<YearGroup?>(size)
        }
    }
}
