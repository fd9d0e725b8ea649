/*
 * Holds a notification sender's initials, name and photo. Gson fills it from JSON under the
 * serialized names, and it can be passed between Android components as a Parcelable.
 */
package co.quarira.mobilemanagebac.notifications.general.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Sender(
    @SerializedName("initials")
    val initials: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("photo")
    val photo: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(initials)
        parcel.writeString(name)
        parcel.writeString(photo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sender> {
        override fun createFromParcel(parcel: Parcel): Sender {
            // Reads the three strings in the same order writeToParcel writes them, so reordering
            // either side would swap fields; null strings come back as null.
            return Sender(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Sender?> {
            return arrayOfNulls(size)
        }
    }
}
