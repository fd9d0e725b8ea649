/*
 * Holds a grade entry and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a pair that must read and write the same fields in the same order.
 * Strings go through writeString, which keeps nulls. The nested TalveRio and each nullable Boolean
 * are written as a presence int, followed by the value only when it is present. Adding or
 * reordering a property means changing both methods together.
 */
package assessment.grade

import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.components.assessment.data.TalveRio

class PointsGrade(
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val talveRio: TalveRio?,
    val isPublished: Boolean?,
    val code: String?,
    val isEnabled: Boolean?,
    val isDefault: Boolean?,
    val isArchived: Boolean?,
    val isLocked: Boolean?,
) : Parcelable {

    /**
     * Yields a grade with every property null, each of which parcels as a null string or a single
     * 0 flag.
     */
    constructor() : this(
        null, null, null, null, null, null, null, null, null, null
    )

    /**
     * Field order here is the wire format and must match createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        // After the flag, TalveRio writes its own fields. Reading relies on TalveRio.CREATOR
        // consuming exactly that many.
        talveRio.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // Null writes one 0. true writes 1, 1 and false writes 1, 0, so the reader consumes one or
        // two ints.
        isPublished.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        // code sits between isPublished and isEnabled, and the reader mirrors that position.
        parcel.writeString(code)
        isEnabled.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        isDefault.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        isArchived.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        isLocked.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR so the Android framework can find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PointsGrade> {
        override fun createFromParcel(parcel: Parcel): PointsGrade {
            // Each presence flag is read first. A zero flag leaves the property null without
            // reading further, so the reader stays aligned with the writer.
            return PointsGrade(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { TalveRio.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            )
        }

        override fun newArray(size: Int): Array<PointsGrade?> {
            return arrayOfNulls(size)
        }
    }
}
