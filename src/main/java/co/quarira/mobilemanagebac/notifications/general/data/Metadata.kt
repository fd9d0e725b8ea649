package co.quarira.mobilemanagebac.notifications.general.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Auxiliary metadata attached to a [NotificationItem]. Currently only
 * carries an inline-CSS flag.
 *
 * The static `CREATOR` field is required by the `Parcelable` contract.
 */
data class Metadata(
    @SerializedName("inline_css") val inlineCss: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null flag is written as a single 0 with no value after it, so the creator must read
        // the presence int before the value.
        val value = inlineCss ?: run {
            out.writeInt(0)
            return
        }
        // A present flag takes two ints: 1 for presence, then 1 or 0 for the value.
        out.writeInt(1)
        out.writeInt(if (value) 1 else 0)
    }

    companion object {
        /** Parcel factory required by the `Parcelable` contract. */
        @JvmField
        val CREATOR: Parcelable.Creator<Metadata> = MetadataCreator()
    }

    class MetadataCreator : Parcelable.Creator<Metadata> {
        /**
         * Reads in the exact order writeToParcel wrote, presence first, then the value only when
         * presence is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): Metadata = Metadata(
            inlineCss = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)
    }
}
