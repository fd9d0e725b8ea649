/*
 * Holds an assessment's display fields and three lists of criteria, and writes them to and reads
 * them from an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must visit the
 * fields in the same order, because a Parcel carries no field names. Nullable lists and booleans
 * go through the presence-flag helpers defined beside IbCriteria, and each list element is rebuilt
 * with IbCriteria.CREATOR.
 */
package co.quarira.mobilemanagebac.components.assessment.data

import android.os.Parcel
import android.os.Parcelable

private typealias CriteriaList = List<IbCriteria>

data class IbAssessment(
    val icon: String?,
    val title: String?,
    val criteriaList: CriteriaList?,
    val availableCriterionList: CriteriaList?,
    val selectedCriteriaList: CriteriaList?,
    val summary: String?,
    val enabled: Boolean?,
    val selectedByDefault: Boolean?,
) : Parcelable {

    // The no-argument form leaves every field null.
    constructor() : this(
        icon = null,
        title = null,
        criteriaList = null,
        availableCriterionList = null,
        selectedCriteriaList = null,
        summary = null,
        enabled = null,
        selectedByDefault = null,
    )

    override fun describeContents(): Int = 0

    // The field order here is the wire format and must match createFromParcel below; adding a
    // field means adding it in both places at the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(icon)
        writeString(title)
        writeListOrNull(criteriaList, flags)
        writeListOrNull(availableCriterionList, flags)
        writeListOrNull(selectedCriteriaList, flags)
        writeString(summary)
        writeBooleanOrNull(enabled)
        writeBooleanOrNull(selectedByDefault)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IbAssessment> = object : Parcelable.Creator<IbAssessment> {
            // Reads each value in the exact order it was written; swapping two reads would shift
            // every later value.
            override fun createFromParcel(parcel: Parcel): IbAssessment = IbAssessment(
                icon = parcel.readString(),
                title = parcel.readString(),
                criteriaList = parcel.readListOrNull(IbCriteria.CREATOR),
                availableCriterionList = parcel.readListOrNull(IbCriteria.CREATOR),
                selectedCriteriaList = parcel.readListOrNull(IbCriteria.CREATOR),
                summary = parcel.readString(),
                enabled = parcel.readBooleanOrNull(),
                selectedByDefault = parcel.readBooleanOrNull()
            )

            override fun newArray(size: Int) = arrayOfNulls<IbAssessment>(size)
        }
    }
}
