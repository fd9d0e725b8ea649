/*
 * Parcelable record for a unit with a cover, title, duration, URL and a list of LabelItemEntity
 * labels. Nullable ints and the list are each preceded by a 0/1 presence flag, and
 * createFromParcel reads fields in exactly the order writeToParcel produces them. Inside this file
 * the class name shadows kotlin.Unit, so Unit in signatures means this type.
 */
package co.quarira.mobilemanagebac.eventScreen.domain.dto

import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity

data class  Unit(
    val coverUrl: String? = null,
    val id: Int? = null,
    val title: String? = null,
    val durationInWeeks: Int? = null,
    val url: String? = null,
    val labels: List<LabelItemEntity?>? = null

    ) : Parcelable {


    class ParcelFactory : Parcelable.Creator<Unit> {
        override fun createFromParcel(parcel: android.os.Parcel): Unit =
            Unit(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.createTypedArrayList(LabelItemEntity.CREATOR)
            )

        override fun newArray(size: Int): Array<Unit?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Unit> = ParcelFactory()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeString(coverUrl)
        id.let {out.writeInt(if (it != null) 1 else 0); out.writeInt(it ?: return@let)}
        out.writeString(title)
        durationInWeeks.let {out.writeInt(if (it != null) 1 else 0); out.writeInt(it ?: return@let)}
        out.writeString(url)
        // The list is written as 0 for null, or else 1, then the size, then for each element 0 for
        // null or 1 followed by its fields, which is what createTypedArrayList reads after the
        // outer flag.
        if (labels == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(labels.size)
            labels.forEach {
                if(it==null) {
                    out.writeInt(0)
                    return@forEach
                }
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }


}
