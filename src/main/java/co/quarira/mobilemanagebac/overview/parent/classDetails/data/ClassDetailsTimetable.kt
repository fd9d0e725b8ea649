/*
 * Holds one timetable slot, a rotation day and a period, and parcels it as two nullable strings in
 * that order, which TimetableCreator reads back.
 */
package co.quarira.mobilemanagebac.overview.parent.classDetails.data

import android.os.Parcel
import android.os.Parcelable

data class ClassDetailsTimetable(
    val rotationDay: String?,
    val period: String?
): Parcelable {

    class TimetableCreator: Parcelable.Creator<ClassDetailsTimetable> {

        override fun createFromParcel(parcel: Parcel): ClassDetailsTimetable = ClassDetailsTimetable(
            rotationDay = parcel.readString(),
            period = parcel.readString()
        )

        override fun newArray(size: Int): Array<ClassDetailsTimetable?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * ClassDetailsEntity's timetable loop expects exactly these two strings per entry. Adding a
     * field here means reading it in TimetableCreator too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rotationDay)
        parcel.writeString(period)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ClassDetailsTimetable> = TimetableCreator()
    }
}
