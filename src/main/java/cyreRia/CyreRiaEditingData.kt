/*
 * Packs an excusal being edited into a Parcel and rebuilds it, so it can pass between Android
 * components; the writer and the creator handle the four fields in one shared order.
 */
package cyreRia

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

internal data class CyreRiaEditingData(
    val id: Int,
    val day: LocalDateTime,
    val duration: String,
    val reason: String
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Field order here must match createFromParcel, or later fields are read as the wrong type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeSerializable(day)
        out.writeString(duration)
        out.writeString(reason)
    }

    companion object {
        /**
         * Static field, so Android finds the creator when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CyreRiaEditingData> = EditingDataCreator()
    }

    class EditingDataCreator : Parcelable.Creator<CyreRiaEditingData> {
        override fun createFromParcel(parcel: Parcel): CyreRiaEditingData =
            CyreRiaEditingData(
                parcel.readInt(),
                parcel.readSerializable() as LocalDateTime,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<CyreRiaEditingData?> = arrayOfNulls(size)
    }
}
