/*
 * Holds a notification origin's optional name and type for Gson, and parcels them as two strings
 * that OriginCreator reads back in the same order.
 */
package co.quarira.mobilemanagebac.notifications.general.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Origin of a [NotificationItem]: its `name` and `type`.
 */
data class Origin(
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * No presence flags are needed because writeString handles null strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(type)
    }

    companion object {
        /** Parcel factory required by the `Parcelable` contract. */
        @JvmField
        val CREATOR: Parcelable.Creator<Origin> = OriginCreator()
    }

    class OriginCreator : Parcelable.Creator<Origin> {
        /**
         * The reads must follow the write order, name first and then type.
         */
        override fun createFromParcel(parcel: Parcel): Origin = Origin(
            name = parcel.readString(),
            type = parcel.readString(),
        )

        override fun newArray(size: Int): Array<Origin?> = arrayOfNulls(size)
    }
}
