/*
 * Parcels a subject group's name, icon and optional id. Writing and reading both follow the order
 * name, icon, presence flag, then the id only when the flag is nonzero.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data

import android.os.Parcel
import android.os.Parcelable

data class CoreSubjectGroup(
    val name: String? = null,
    val icon: String? = null,
    val id: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(icon)
        // Writing 1 before the value lets the reader tell a null id apart from an id of 0.
        id.let { it ->
            out.writeInt(if (it == null) 0 else 1)
            it?.let { out.writeInt(it) }
        }
    }

    companion object CREATOR : Parcelable.Creator<CoreSubjectGroup> {
        override fun createFromParcel(parcel: Parcel): CoreSubjectGroup =
            CoreSubjectGroup(
                name = parcel.readString(),
                icon = parcel.readString(),
                id = if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<CoreSubjectGroup?> =
            arrayOfNulls(size)
    }
}
