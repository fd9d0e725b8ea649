/*
 * Parcelable holder for a user's name, role, initials, id, photo URL and email. ParcelFactory
 * rebuilds it by reading back exactly the sequence that writeToParcel emits.
 */
package co.quarira.mobilemanagebac.eventScreen.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class EventUser(
    val fullName: String? = null,
    val role: String? = null,
    val initials: String? = null,
    val id: Int? = null,
    val photoUrl: String? = null,
    val email: String? = null
    ) : Parcelable {


    class ParcelFactory : Parcelable.Creator<EventUser> {
        override fun createFromParcel(parcel: Parcel) =
            EventUser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<EventUser?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventUser> = ParcelFactory()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fullName)
        out.writeString(role)
        out.writeString(initials)
        // Reordering these writes without changing the reader shifts every later field, so
        // photoUrl would be read from email's slot.
        id.let {out.writeInt(if (it != null) 1 else 0); out.writeInt(it ?: return@let)}
        out.writeString(photoUrl)
        out.writeString(email)
    }


}
