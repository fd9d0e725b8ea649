/*
 * Holds an assessment's grading result as five optional parts and writes it into an Android Parcel
 * by hand. Each part is written as an int presence flag, 1 or 0, followed by the part's own data
 * only when the flag is 1. The CREATOR reads the same flags in the same order to rebuild the
 * nulls. A parcel carries no field names, so a writer and reader that fall out of step shift every
 * later read.
 */
package co.quarira.mobilemanagebac.components.assessment.data

import android.os.Parcel
import android.os.Parcelable

import assessment.PointsGrade
import kotlinx.parcelize.parcelableCreator
import parcels.ParcelBooleans

data class Grades(
    val assessed: Boolean? = null,
    val criteria: Criteria? = null,
    val binary: Binary? = null,
    val comment: Comment? = null,
    val points: PointsGrade? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The reader expects a presence int and then an int in which any non-zero value means
            // true, so the output of ParcelBooleans here must match that layout.
            assessed?.let {
                ParcelBooleans.writeIntAndBoolean(
                    dest,
                    1,
                    it
                )
            } ?: run { writeInt(0) }

            criteria?.let {
                writeInt(1)
                it.writeToParcel(
                    this,
                    flags
                )
            } ?: run { writeInt(0) }

            binary?.let {
                writeInt(1)
                it.writeToParcel(
                    dest,
                    flags
                )
            } ?: run { writeInt(0) }
            comment?.let {
                writeInt(1)
                it.writeToParcel(
                    this,
                    flags
                )
            } ?: run { writeInt(0) }
            points?.let {
                writeInt(1)
                it.writeToParcel(
                    this,
                    flags
                )
            } ?: run { writeInt(0) }
        }
    }

    companion object CREATOR : Parcelable.Creator<Grades> {
        override fun createFromParcel(parcel: Parcel): Grades {
            // Kotlin evaluates arguments left to right, which keeps these reads in the write
            // order: assessed, criteria, binary, comment, points. For example, the ints 1, 0, 0,
            // 0, 0, 0 read back as assessed = false with the other four parts null.
            return Grades(
                parcel.run { if (readInt() == 0) null else readInt() != 0 },
                parcel.run { if (readInt() == 0) null else Criteria.CREATOR.createFromParcel(parcel) },
                parcel.run { if (readInt() == 0) null else Binary.CREATOR.createFromParcel(parcel) },
                parcel.run { if (readInt() == 0) null else Comment.CREATOR.createFromParcel(parcel) },
                parcel.run { if (readInt() == 0) null else parcelableCreator<PointsGrade>().createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<Grades?> {
            return arrayOfNulls(size)
        }
    }
}
