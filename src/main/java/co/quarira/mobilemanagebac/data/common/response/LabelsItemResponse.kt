/*
 * Carries one label's icon, title, progress and optional LabelsStyle. Gson parses it from
 * snake-case keys, and it passes between Android components as a Parcelable.
 */
package co.quarira.mobilemanagebac.data.common.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LabelsItemResponse(
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("progress")
    val progress: Int? = null,
    @SerializedName("style")
    val style: LabelsStyle? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelsItemResponse> = object : Parcelable.Creator<LabelsItemResponse> {
            // Reads back what writeToParcel wrote: two strings, then progress via readValue so a
            // null survives. Next comes an int flag, where 0 means no style and anything else
            // reads a nested LabelsStyle.
            override fun createFromParcel(parcel: Parcel): LabelsItemResponse = LabelsItemResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                if (parcel.readInt() == 0) null else LabelsStyle.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<LabelsItemResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /** Written in constructor order; the style after a presence flag. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(title)
        // writeValue tags the value with its type, so a null progress stays null rather than
        // becoming 0.
        out.writeValue(progress)
        if (style == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            style.writeToParcel(out, flags)
        }
    }
}
