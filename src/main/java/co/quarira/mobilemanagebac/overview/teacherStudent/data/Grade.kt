/*
 * Parcels a grade's uid, grade number and name, storing each nullable Int as a presence flag
 * followed by its value only when it is present. createFromParcel mirrors writeToParcel field by
 * field.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data

import android.os.Parcel
import android.os.Parcelable

data class Grade(
    val uid: Int? = null,
    val grade: Int? = null,
    val name: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null uid writes just 0; uid 12 writes 1 and then 12.
        uid.let { it ->
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        grade.let { it ->
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Grade> {
        /**
         * Each flag that is read decides whether the next int is consumed as the value, which
         * keeps the later fields aligned.
         */
        override fun createFromParcel(parcel: Parcel): Grade = Grade(
            uid = if (parcel.readInt() == 0) null else parcel.readInt(),
            grade = if (parcel.readInt() == 0) null else parcel.readInt(),
            name = parcel.readString()
        )

        override fun newArray(size: Int): Array<Grade?> =
            arrayOfNulls(size)
    }
}
