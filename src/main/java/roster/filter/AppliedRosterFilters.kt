/*
 * Carries roster filter selections across Parcel boundaries with hand-written parcelling.
 * writeToParcel and createFromParcel must handle fields in exactly the same order, so a new field
 * has to be added at the same position in both.
 */
package roster.filter

import android.os.Parcel
import android.os.Parcelable

data class AppliedRosterFilters(
    val archived: Boolean = false,
    val programmeCode: String? = null,
    val selectedGradesIds: List<Int>? = null,
    val selectedSubjectGroupsIds: List<Int>? = null,
    val selectedTeacherIds: List<Int> = emptyList()
) : Parcelable {
    /**
     * A nullable list is written as a presence flag, then its size, then each id; grades [4, 7]
     * become 1, 2, 4, 7, and null becomes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (archived) 1 else 0)
        writeString(programmeCode)
        if (selectedGradesIds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(selectedGradesIds.size)
            selectedGradesIds.forEach { writeInt(it) }
        }
        if (selectedSubjectGroupsIds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(selectedSubjectGroupsIds.size)
            selectedSubjectGroupsIds.forEach { writeInt(it) }
        }
        // Teacher ids are never null, so they skip the flag and write only the size and the ids.
        writeInt(selectedTeacherIds.size)
        selectedTeacherIds.forEach { writeInt(it) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<AppliedRosterFilters> {
              // Kotlin evaluates arguments left to right, which keeps the reads in write order;
              // each list's size is read before its elements.
              override fun createFromParcel(parcel: Parcel): AppliedRosterFilters =
                    AppliedRosterFilters(
                        if (parcel.readInt() != 0) true else false,
                      parcel.readString(),
                      if (parcel.readInt() == 0) null
                      else
                      MutableList(size = parcel.readInt()) { parcel.readInt() },
                      if (parcel.readInt() != 0)
                      MutableList(size = parcel.readInt()) { parcel.readInt() }
                      else null,
                      MutableList(size = parcel.readInt()) { parcel.readInt() }
                    )


              override fun newArray(size: Int): Array<AppliedRosterFilters?> =
                    arrayOfNulls(size)
            }
    }
}
