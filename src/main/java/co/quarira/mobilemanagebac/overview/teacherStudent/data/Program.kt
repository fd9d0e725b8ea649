/*
 * Holds a program's code, names, icon, color and two optional LabelItemEntity labels, and flattens
 * them to a Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order:
 * five strings, then a 0/1 marker before each label.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.data

import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity

data class Program(
    val code: String?,
    val name: String?,
    val shortName: String?,
    val icon: String?,
    val color: String?,
    val slLabel: LabelItemEntity?,
    val hlLabel: LabelItemEntity?,
) : Parcelable {
    /**
     * Creates an empty instance with every field null.
     */
    constructor() : this(null, null, null, null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(code)
            writeString(name)
            writeString(shortName)
            writeString(icon)
            writeString(color)
            // A null label writes just 0, and a present one writes 1 followed by the label's own
            // fields. So a null slLabel with a set hlLabel yields 0, then 1, then the label data.
            if (slLabel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                slLabel.writeToParcel(parcel, flags)
            }
            if (hlLabel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                hlLabel.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Program> {
        override fun createFromParcel(parcel: Parcel): Program {
            return parcel.run {
                // Reads strictly in write order. Each label argument consumes its marker before
                // deciding whether to call LabelItemEntity.CREATOR.
                Program(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else LabelItemEntity.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else LabelItemEntity.CREATOR.createFromParcel(this)
                )
            }
        }

        override fun newArray(size: Int): Array<Program?> {
            return arrayOfNulls(size)
        }
    }
}
