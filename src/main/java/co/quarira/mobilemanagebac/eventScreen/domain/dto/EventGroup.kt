/*
 * Carries a group's name and optional numeric id between Android components as a Parcelable.
 * writeToParcel and createFromParcel must handle the same fields in the same order, with the id
 * preceded by a presence flag.
 */
package co.quarira.mobilemanagebac.eventScreen.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class EventGroup(
    val name: String? = null,
    val id: Int? = null
    ) : Parcelable {


    class ParcelFactory : Parcelable.Creator<EventGroup> {
        override fun createFromParcel(parcel: Parcel) =
            EventGroup(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<EventGroup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventGroup> = ParcelFactory()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
            // Writes 1 and then the id, or only 0 when the id is null, so the reader knows whether
            // a second int follows.
            id.let {out.writeInt(if (it != null) 1 else 0); out.writeInt(it ?: return@let)}
    }


}
