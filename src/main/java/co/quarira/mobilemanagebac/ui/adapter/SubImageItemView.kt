/*
 * Parcelable holder for an image entry's title, image and optional url, written to and read from a
 * parcel field by field in one fixed order.
 */
package co.quarira.mobilemanagebac.ui.adapter

import android.os.Parcel
import android.os.Parcelable

data class SubImageItemView(
    val title: String,
    val image: String,
    val url: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubImageItemView> {
            override fun createFromParcel(parcel: Parcel): SubImageItemView {
                // Reads must match the write order in writeToParcel; title and image are asserted
                // non-null, so a parcel holding null for either throws.
                return SubImageItemView(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SubImageItemView?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(url)
    }
}
