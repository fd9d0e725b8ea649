/*
 * Holds a descriptor with value bounds as four nullable strings and passes it through an Android
 * Parcel. No presence flags are needed because Parcel.writeString accepts null and readString
 * returns it. The creator only has to read the strings back in the order value, minValue,
 * descriptor, maxValue.
 */
package co.quarira.mobilemanagebac.components.assessment.data

import android.os.Parcel
import android.os.Parcelable

data class DescriptorsItem(

    val value: String? = null,

    val minValue: String? = null,

    val descriptor: String? = null,

    val maxValue: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(minValue)
        out.writeString(descriptor)
        out.writeString(maxValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DescriptorsItem> = object : Parcelable.Creator<DescriptorsItem> {
            override fun createFromParcel(parcel: Parcel) = DescriptorsItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<DescriptorsItem>(size)
        }
    }
}
