/*
 * Holds three color strings for a label, read by Gson from snake-case keys. It is Parcelable so
 * LabelsItemResponse can embed it in its own parcel.
 */
package co.quarira.mobilemanagebac.data.common.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LabelsStyle(
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("border_color")
    val borderColor: String? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null,
) : Parcelable {
    class LabelsStyleCreator : Parcelable.Creator<LabelsStyle> {
        override fun createFromParcel(parcel: Parcel): LabelsStyle = LabelsStyle(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<LabelsStyle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelsStyle> = LabelsStyleCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * No flag or length prefix is written, so a reader must consume exactly these three strings in
     * this order. LabelsItemResponse relies on that to keep reading after the style.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(textColor)
        out.writeString(borderColor)
        out.writeString(backgroundColor)
    }
}
