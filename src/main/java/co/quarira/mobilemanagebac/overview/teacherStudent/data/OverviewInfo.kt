/*
 * Carries a record of cover image, start and end terms, subject, subject group, program, grade,
 * timetable schedule and several flags across Android Parcel boundaries. writeToParcel flattens
 * the fields in declaration order, and CREATOR.createFromParcel reads them back in exactly that
 * order, so the two must always change together. Each nullable non-string field is preceded by an
 * int marker, 0 for absent and 1 for present. Strings rely on Parcel's own null handling, and
 * nested types serialize themselves through their own writeToParcel and creators.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * All properties but lockDiscussions are nullable; lockDiscussions defaults to false and is the
 * only field written without a presence marker.
 */
data class OverviewInfo(
    val coverUrl: String?,
    val startTerm: Term?,
    val uniqId: String?,
    val coreSubject: CoreSubject?,
    val coreSubjectGroup: CoreSubjectGroup?,
    val name: String?,
    val icon: String?,
    val description: String?,
    val endTerm: Term?,
    val id: Int?,
    val groupType: String?,
    val sl: Boolean?,
    val hl: Boolean?,
    val locked: Boolean?,
    val member: Boolean?,
    val program: Program?,
    val grade: Grade?,
    val timetableSchedule: List<TimetableSchedule>?,
    val terms: List<Term>?,
    val lockDiscussions: Boolean = false,
) : Parcelable {
    /**
     * Builds an instance with every nullable property null and lockDiscussions at its default of
     * false.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(coverUrl)
            // Presence marker: 0 means null and nothing follows, while 1 means the nested Term's
            // own data comes next. The reader checks this int before it calls a creator.
            if (startTerm == null) {
                writeInt(0)
            } else {
                writeInt(1)
                startTerm.writeToParcel(this, flags)
            }
            writeString(uniqId)
            if (coreSubject == null) {
                writeInt(0)
            } else {
                writeInt(1)
                coreSubject.writeToParcel(this, flags)
            }
            if (coreSubjectGroup == null) {
                writeInt(0)
            } else {
                writeInt(1)
                coreSubjectGroup.writeToParcel(this, flags)
            }
            writeString(name)
            writeString(icon)
            writeString(description)
            if (endTerm == null) {
                writeInt(0)
            } else {
                writeInt(1)
                endTerm.writeToParcel(this, flags)
            }
            // Int fields take two ints when present: id 42 writes 1 then 42, while a null id
            // writes only 0.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(groupType)
            // Booleans are written as a marker plus a value: true writes 1,1, false writes 1,0,
            // and null writes a single 0. This keeps all three states distinct.
            if (sl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (sl) 1 else 0)
            }
            if (hl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hl) 1 else 0)
            }
            if (locked == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (locked) 1 else 0)
            }
            if (member == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (member) 1 else 0)
            }
            if (program == null) {
                writeInt(0)
            } else {
                writeInt(1)
                program.writeToParcel(parcel, flags)
            }
            if (grade == null) {
                writeInt(0)
            } else {
                writeInt(1)
                grade.writeToParcel(parcel, flags)
            }
            // Lists write a marker, then the size, then each element. Two schedules write 1, 2 and
            // then both entries. An empty list writes 1,0 while null writes 0, so the reader
            // rebuilds an empty list rather than null.
            if (timetableSchedule == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(timetableSchedule.size)
                timetableSchedule.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (terms == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(terms.size)
                terms.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            // No marker is needed because this property cannot be null; the reader treats any
            // nonzero int as true.
            writeInt(if (lockDiscussions) 1 else 0)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OverviewInfo> {
        override fun createFromParcel(parcel: Parcel): OverviewInfo {
            return parcel.run {
                // Arguments are evaluated left to right, so each readInt marker is consumed before
                // the value it guards. Reordering these arguments or the constructor parameters
                // would misalign every later read.
                OverviewInfo(
                    readString(),
                    if (readInt() == 0) null else parcelableCreator<Term>().createFromParcel(this),
                    readString(),
                    if (readInt() == 0) null else CoreSubject.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else CoreSubjectGroup.CREATOR.createFromParcel(this),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else parcelableCreator<Term>().createFromParcel(this),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else Program.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else Grade.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else List(readInt()) { parcelableCreator<TimetableSchedule>().createFromParcel(parcel) },
                    if (readInt() == 0) null else List(readInt()) { parcelableCreator<Term>().createFromParcel(parcel) },
                    readInt() != 0,
                )
            }
        }

        /**
         * Required by Parcelable.Creator; returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<OverviewInfo?> {
            return arrayOfNulls(size)
        }
    }
}
