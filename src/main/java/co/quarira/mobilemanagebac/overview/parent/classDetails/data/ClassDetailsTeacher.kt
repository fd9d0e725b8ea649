/*
 * Holds one teacher's display fields and moves them through a Parcel as five nullable strings,
 * written and read in the same fixed order: name, initials, imageUrl, role, email.
 */
package co.quarira.mobilemanagebac.overview.parent.classDetails.data

import android.os.Parcel
import android.os.Parcelable

data class ClassDetailsTeacher(
    val name: String?,
    val initials: String?,
    val imageUrl: String?,
    val role: String?,
    val email: String?
) : Parcelable {

    /**
     * The no-argument form leaves every field null.
     */
    constructor() : this(
        name = null,
        initials = null,
        imageUrl = null,
        role = null,
        email = null
    )

    class TeacherCreator: Parcelable.Creator<ClassDetailsTeacher> {

        override fun createFromParcel(parcel: Parcel): ClassDetailsTeacher = ClassDetailsTeacher(
            name = parcel.readString(),
            initials = parcel.readString(),
            imageUrl = parcel.readString(),
            role = parcel.readString(),
            email = parcel.readString()
        )

        override fun newArray(size: Int): Array<ClassDetailsTeacher?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * The order must match TeacherCreator because the parcel stores no field names.
     * ClassDetailsEntity also relies on each teacher taking exactly five strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(initials)
        parcel.writeString(imageUrl)
        parcel.writeString(role)
        parcel.writeString(email)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ClassDetailsTeacher> = TeacherCreator()
    }
}
