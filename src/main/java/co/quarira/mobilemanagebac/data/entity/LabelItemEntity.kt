/*
 * Carries a label's optional display values and copies them through an Android Parcel by hand.
 * writeToParcel writes the fields in a fixed order and the creator reads them back in that order,
 * so any field added or moved on one side must be mirrored on the other.
 */
package co.quarira.mobilemanagebac.data.entity

import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.quickadd.StringUiData

data class LabelItemEntity(
    val icon: String? = null,
    val title: String? = null,
    val titleUiData: StringUiData? = null,
    val progress: Int? = null,
    val color: String? = null,
    val textColor: String? = null,
    val borderColor: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        destination: Parcel,
        flags: Int
    ) {
        destination.writeString(icon)
        destination.writeString(title)
        // writeParcelable records the class name before the contents, so the creator passes a
        // class loader to rebuild it.
        destination.writeParcelable(titleUiData, flags)
        // A 0/1 flag tells whether a progress value follows.
        if (progress == null) {
            destination.writeInt(0)
        } else {
            destination.writeInt(1)
            destination.writeInt(progress)
        }
        destination.writeString(color)
        destination.writeString(textColor)
        destination.writeString(borderColor)
    }

    companion object {

        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<LabelItemEntity> = LabelItemEntityCreator()
    }

    class LabelItemEntityCreator : Parcelable.Creator<LabelItemEntity> {

        /**
         * Arguments run left to right, so the flag is read first: a written 1, 40 gives progress
         * 40, while a lone 0 gives null and the next read is color.
         */
        override fun createFromParcel(parcel: Parcel): LabelItemEntity =
            LabelItemEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(LabelItemEntity::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<LabelItemEntity?> = arrayOfNulls(size)
    }
}
