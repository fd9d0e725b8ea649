/*
 * Lets a filter entry go into a Bundle or Intent through a hand-written Parcelable. writeToParcel
 * writes the nine fields in a fixed order, and createFromParcel reads them back in that same
 * order. Adding or reordering a field means changing both sides together. Booleans travel as 1 or
 * 0 ints, and the nullable Ints as boxed values, so null survives.
 */
package co.quarira.mobilemanagebac.calendar.data

import android.os.Parcel
import android.os.Parcelable

/**
 * One checkable filter entry (a class, group, year group, grade or event type) shown as a tinted
 * checkbox; the title is either text or a string resource. A disabled entry can't be toggled.
 */
data class FilterEntity(
    val title: String? = null,
    var isChecked: Boolean = true,
    val color: Int = 0,
    val groupId: Int? = null,
    val id: Int? = null,
    val titleResource: Int? = null,
    val icon: String? = null,
    val isEnabled: Boolean = true,
    val iconResource: Int? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(color)
        // writeValue keeps a null groupId distinct from any number; readValue gives it back as
        // null.
        parcel.writeValue(groupId)
        parcel.writeValue(id)
        parcel.writeValue(titleResource)
        parcel.writeString(icon)
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeValue(iconResource)
    }

    /**
     * 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilterEntity> {
        override fun createFromParcel(parcel: Parcel): FilterEntity {
            // The loader is used only to read the boxed Int values back.
            val classLoader = Int::class.javaObjectType.classLoader
            return FilterEntity(
                title = parcel.readString(),
                isChecked = parcel.readInt() != 0,
                color = parcel.readInt(),
                groupId = parcel.readValue(classLoader) as Int?,
                id = parcel.readValue(classLoader) as Int?,
                titleResource = parcel.readValue(classLoader) as Int?,
                icon = parcel.readString(),
                isEnabled = parcel.readInt() != 0,
                iconResource = parcel.readValue(classLoader) as Int?,
            )
        }

        override fun newArray(size: Int): Array<FilterEntity?> = arrayOfNulls(size)
    }
}
