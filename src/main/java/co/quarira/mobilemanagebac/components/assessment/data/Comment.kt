/*
 * Holds a comment option's display text and two nullable switches, and moves it through an Android
 * Parcel. The strings go first, then each Boolean as a presence int followed by 1 or 0. The
 * creator reads the ints back in that exact order because a Parcel is read by position.
 */
package co.quarira.mobilemanagebac.components.assessment.data

import android.os.Parcel
import android.os.Parcelable

data class Comment(

    val icon: String? = null,

    val title: String? = null,

    val summary: String? = null,

    val enabled: Boolean? = null,

    val selectedByDefault: Boolean? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(title)
        out.writeString(summary)
        // enabled = false writes 1, 0; null writes only 0, which the reader maps back to null.
        if (enabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (enabled) 1 else 0)
        }
        if (selectedByDefault == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (selectedByDefault) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel) = Comment(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Comment>(size)
        }
    }
}
