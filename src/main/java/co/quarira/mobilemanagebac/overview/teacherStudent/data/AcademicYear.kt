/*
 * Holds one academic year's id, name and start and end strings, and flattens them into an Android
 * Parcel field by field. writeToParcel and createFromParcel must keep the same order.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data

import android.os.Parcel
import android.os.Parcelable

data class AcademicYear(
    val id: Int? = null,
    val name: String? = null,
    val startsOn: String? = null,
    val endsOn: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nullable id is written as a flag and then the value: id 7 gives the ints 1 and 7,
        // while a null id gives only 0.
        id.let { it ->
            out.writeInt(if (it == null) 0 else 1)
            it?.let { out.writeInt(it) }
        }
        out.writeString(name)
        out.writeString(startsOn)
        out.writeString(endsOn)
    }

    companion object CREATOR : Parcelable.Creator<AcademicYear> {
        override fun createFromParcel(parcel: Parcel): AcademicYear = AcademicYear(
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            name = parcel.readString(),
            startsOn = parcel.readString(),
            endsOn = parcel.readString()
        )

        override fun newArray(size: Int): Array<AcademicYear?> =
            arrayOfNulls(size)
    }
}
