/*
 * Holds the user summary that AttendanceUser gets under the JSON keys homeroom_advisor and
 * additional_homeroom_advisors. It parcels its fields in a fixed order: photoUrl, then the id
 * behind a 0/1 flag, then fullName, initials and role.
 */
package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VelvoRio(
    @SerializedName("photo_url") val photoUrl: String? = null,
    @SerializedName("full_name") private val fullName: String? = null,
    @SerializedName("initials") private val initials: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("role") private val role: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoUrl)
        // Without the 0/1 flag a null id could not be told apart from an id of 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(fullName)
        parcel.writeString(initials)
        parcel.writeString(role)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VelvoRio> = object : Parcelable.Creator<VelvoRio> {
            override fun createFromParcel(parcel: Parcel): VelvoRio {
                val photoUrl = parcel.readString()
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                val fullName = parcel.readString()
                val initials = parcel.readString()
                val role = parcel.readString()
                // The arguments follow the constructor order, where id is fourth even though it is
                // read second; fullName, initials and role are all String?, so reordering them in
                // the constructor would swap their values without a compile error.
                return VelvoRio(photoUrl, fullName, initials, id, role)
            }

            override fun newArray(size: Int): Array<VelvoRio?> {
                return arrayOfNulls(size)
            }
        }
    }
}
