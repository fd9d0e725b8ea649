/*
 * Holds one attendance excusal item for a diffing list and lets it cross parcel boundaries. The
 * write order in each writeToParcel must match the read order in its CREATOR. The nested submitter
 * is written and read inline, in the middle of the outer record.
 */
package app.timetables.ui

import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.R
import diffitems.DiffItem
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

data class CyreRia(
    val id: Int,
    val submitted: LocalDateTime?,
    val duration: String,
    val submittedBy: SubmittedBy,
    val reason: String,
    val startDate: LocalDate?,
    val endDate: LocalDate?,
) : DiffItem, Parcelable {

    override fun getViewType() = R.layout.timetables_page_attendance_excusal_item
    /**
     * Any two CyreRia count as the same item, whatever their ids.
     */
    override fun isSameItemAs(other: DiffItem) = other is CyreRia
    /**
     * Content comparison ignores id, startDate and endDate; only submission time, duration,
     * submitter and reason count.
     */
    override fun hasSameContentAs(other: DiffItem) = other is CyreRia && submitted == other.submitted && duration == other.duration && submittedBy == other.submittedBy && reason == other.reason
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // Dates go through writeSerializable, so a null date is written and read back as null.
        dest.writeSerializable(submitted)
        dest.writeString(duration)
        submittedBy.writeToParcel(dest, flags)
        dest.writeString(reason)
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
    }

    data class SubmittedBy(
        val id: Int,
        val name: String,
        val initials: String,
        val photoUrl: String,
    ) : Parcelable {

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(name)
            dest.writeString(initials)
            dest.writeString(photoUrl)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<SubmittedBy> {
                // Reads the fields in write order; each !! throws if a string comes back as null.
                override fun createFromParcel(source: Parcel) = SubmittedBy(source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!)
                override fun newArray(size: Int): Array<SubmittedBy?> = arrayOfNulls(size)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CyreRia> {
            // The casts undo the serializable writes, and SubmittedBy is read in place, taking its
            // four fields before reason.
            override fun createFromParcel(source: Parcel) = CyreRia(source.readInt(), source.readSerializable() as LocalDateTime?, source.readString()!!, SubmittedBy.CREATOR.createFromParcel(source), source.readString()!!, source.readSerializable() as LocalDate?, source.readSerializable() as LocalDate?)
            override fun newArray(size: Int): Array<CyreRia?> = arrayOfNulls(size)
        }
    }
}
