/*
 * Carries a class's details between Android components by flattening them into a Parcel and
 * rebuilding them through CREATOR. writeToParcel writes the name and description, then each list
 * as a count followed by its items, with the two term strings placed between the teacher list and
 * the timetable. EntityCreator.createFromParcel reads everything back in that exact order and
 * hands each item to the nested type's own CREATOR. Every nested type must read exactly what its
 * writeToParcel writes, or every later field shifts.
 */
package co.quarira.mobilemanagebac.overview.parent.classDetails.data

import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.overview.teacherStudent.data.CoreSubject
import co.quarira.mobilemanagebac.overview.teacherStudent.data.CoreSubjectGroup

data class ClassDetailsEntity(
    val name: String?,
    val description: String?,
    val startTerm: String?,
    val endTerm: String?,
    val coreSubjectGroupList: List<CoreSubjectGroup>,
    val coreSubjectList: List<CoreSubject>,
    val classTeachers: List<ClassDetailsTeacher>,
    val timetable: List<ClassDetailsTimetable>
): Parcelable {

    /**
     * The named arguments below follow parcel order rather than constructor order. Kotlin
     * evaluates them in the order written, so moving one changes which value it reads.
     */
    class EntityCreator: Parcelable.Creator<ClassDetailsEntity> {

        override fun createFromParcel(parcel: Parcel): ClassDetailsEntity = ClassDetailsEntity(
            name = parcel.readString(),
            description = parcel.readString(),
            coreSubjectGroupList = mutableListOf<CoreSubjectGroup>().apply {
                // The count comes first. An empty list was written as 0, so repeat runs zero times
                // and the list stays empty, and a negative count also yields no items.
                repeat(parcel.readInt()) {
                    CoreSubjectGroup.CREATOR.createFromParcel(parcel).also(::add)
                }
            },
            coreSubjectList = mutableListOf<CoreSubject>().apply {
                repeat(parcel.readInt()) {
                    CoreSubject.CREATOR.createFromParcel(parcel).also(::add)
                }
            },
            classTeachers = mutableListOf<ClassDetailsTeacher>().apply {
                repeat(parcel.readInt()) {
                    ClassDetailsTeacher.CREATOR.createFromParcel(parcel).also(::add)
                }
            },
            startTerm = parcel.readString(),
            endTerm = parcel.readString(),
            timetable = mutableListOf<ClassDetailsTimetable>().apply {
                // For two timetable entries the parcel holds 2 followed by four strings, two per
                // entry, and this loop reads them all.
                repeat(parcel.readInt()) {
                    ClassDetailsTimetable.CREATOR.createFromParcel(parcel).also(::add)
                }
            }
        )

        override fun newArray(size: Int): Array<ClassDetailsEntity?> = arrayOfNulls(size)
    }

    // Hashes and prints the lists before the terms, in the stored field order rather than constructor order.
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + coreSubjectGroupList.hashCode()
        result = result * 31 + coreSubjectList.hashCode()
        result = result * 31 + classTeachers.hashCode()
        result = result * 31 + (startTerm?.hashCode() ?: 0)
        result = result * 31 + (endTerm?.hashCode() ?: 0)
        result = result * 31 + timetable.hashCode()
        return result
    }

    override fun toString(): String =
        "ClassDetailsEntity(name=$name, description=$description, coreSubjectGroupList=$coreSubjectGroupList, " +
            "coreSubjectList=$coreSubjectList, classTeachers=$classTeachers, startTerm=$startTerm, " +
            "endTerm=$endTerm, timetable=$timetable)"

    /**
     * 0 means no file descriptors are among the written contents.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        // Each list is prefixed with its size so the reader knows how many items follow.
        parcel.writeInt(coreSubjectGroupList.size)
        coreSubjectGroupList.forEach { coreSubjectGroup ->
            coreSubjectGroup.writeToParcel(
                parcel,
                flags
            )
        }
        parcel.writeInt(coreSubjectList.size)
        coreSubjectList.forEach { coreSubject -> coreSubject.writeToParcel(
            parcel,
            flags
        ) }
        parcel.writeInt(classTeachers.size)
        classTeachers.forEach { classDetailsTeacher -> classDetailsTeacher.writeToParcel(
            parcel,
            flags
        ) }
        // The terms come after the teachers, not after description, and createFromParcel mirrors
        // this position.
        parcel.writeString(startTerm)
        parcel.writeString(endTerm)
        parcel.writeInt(timetable.size)
        timetable.forEach { classDetailsTimetable -> classDetailsTimetable.writeToParcel(
            parcel,
            flags
        ) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ClassDetailsEntity> = EntityCreator()
    }
}
