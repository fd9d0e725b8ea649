/*
 * Describes one binary assessment option with nullable display text, a score and two switches, and
 * carries it across Android Parcels. writeToParcel writes the three strings in order, then each
 * nullable number or boolean as a presence int (0 for null, 1 then the value). CREATOR reads the
 * same sequence back in the same order, so any field added or reordered must change both sides
 * together.
 */
package co.quarira.mobilemanagebac.components.assessment.data

import android.os.Parcel
import android.os.Parcelable

data class Binary(

    val icon: String? = null,

    val title: String? = null,

    val summary: String? = null,

    val score: Int? = null,

    val enabled: Boolean? = null,

    val selectedByDefault: Boolean? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(title)
        out.writeString(summary)
        // A score of 7 becomes the ints 1, 7; a null score becomes a single 0.
        if (score == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(score)
        }
        if (enabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (enabled) 1 else 0)
        }
        if (selectedByDefault == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (selectedByDefault) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Binary> = object : Parcelable.Creator<Binary> {
            override fun createFromParcel(parcel: Parcel) = Binary(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Binary>(size)
        }
    }
}
