/*
 * Holds one user record as Gson fills it from JSON, and flattens it into an Android Parcel and
 * back so it can be passed between components. A Parcel carries no field names, only a sequence of
 * values, so writeToParcel and CREATOR.createFromParcel must walk the fields in exactly the same
 * order. Every nullable non-string field is preceded by an Int flag, 0 for null and 1 for present.
 * The nested YearGroup, VelvoRio and label objects write and read their own fields inline in that
 * same stream.
 */
package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves its property null; labels
 * and additionalVelvoRio are private, so code outside the class cannot read them directly.
 */
data class AttendanceUser(
    @SerializedName("photo_url") val photoUrl: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("initials") val initials: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("labels") private val labels: List<LabelsItemResponse?>? = null,
    @SerializedName("year_group") val yearGroup: YearGroup? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("homeroom_advisor") val velvoRio: VelvoRio? = null,
    @SerializedName("additional_homeroom_advisors") private val additionalVelvoRio: List<VelvoRio?>? = null,
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoUrl)
        // writeInt alone cannot express a null Int, so the 0/1 flag ahead of the value lets the
        // reader tell an absent id from a real id of 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Parcel.writeString records null itself, so the string fields need no presence flag.
        parcel.writeString(fullName)
        parcel.writeString(initials)
        parcel.writeString(role)
        parcel.writeString(url)
        // A list is written as a presence flag, its size, then a flag and body for each element;
        // for example, labels of [a, null] becomes 1, 2, 1, a's fields, 0.
        if (labels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(labels.size)
            labels.forEach { label ->
                if (label == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The label writes its fields inline, and the reader depends on
                    // LabelsItemResponse.CREATOR consuming exactly those values.
                    label.writeToParcel(parcel, flags)
                }
            }
        }
        if (yearGroup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            yearGroup.writeToParcel(parcel, flags)
        }
        parcel.writeString(email)

        // velvoRio follows email here because createFromParcel reads it in that position.
        if (velvoRio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            velvoRio.writeToParcel(parcel, flags)
        }

        // Uses the same flag, size and per-element layout as labels.
        if (additionalVelvoRio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(additionalVelvoRio.size)
            additionalVelvoRio.forEach { advisor ->
                if (advisor == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    advisor.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttendanceUser> = object : Parcelable.Creator<AttendanceUser> {
            override fun createFromParcel(parcel: Parcel): AttendanceUser {

                val photoUrl = parcel.readString()
                // The flag is read first, and only when it is 1 does the second readInt yield the
                // id, so an id of 0 comes back as 0, not null.
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                val fullName = parcel.readString()
                val initials = parcel.readString()
                val role = parcel.readString()
                val url = parcel.readString()

                // List(n) runs its builder n times in index order, so each element's flag and body
                // are consumed in sequence; a stored size of 0 gives an empty list rather than
                // null.
                val labels = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    val c = parcel.readInt()
                    if (c == 0) null else LabelsItemResponse.CREATOR.createFromParcel(parcel)
                }

                val yGp = if (parcel.readInt() == 0) null else YearGroup.CREATOR.createFromParcel(parcel)
                val email = parcel.readString()
                val hAd = if (parcel.readInt() == 0) null else VelvoRio.CREATOR.createFromParcel(parcel)
                val additionalVelvoRio = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    val ah = parcel.readInt()
                    if (ah == 0) null else VelvoRio.CREATOR.createFromParcel(parcel)
                }

                // initials is named in its own position, which lets the positional arguments after
                // it still line up; role and url are both String?, so reordering them in the
                // constructor would swap their values without a compile error.
                return AttendanceUser(
                    photoUrl,
                    id,
                    fullName,
                    initials = initials,
                    role,
                    url,
                    labels,
                    yGp,
                    velvoRio = hAd,
                    additionalVelvoRio = additionalVelvoRio,
                    email = email,
                )
            }

            // Gives an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<AttendanceUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
