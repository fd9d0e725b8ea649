package co.quarira.mobilemanagebac.data.common.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class ActionItemResponse(
    @c_2("id") val id: String?,
    @c_2("title") val title: String?,
    @c_2("url") val url: String?,
    @c_2("icon") val icon: String? = null,
    @c_2("section") val section: String? = null
) : Parcelable {
    class ActionItemCreator : Parcelable.Creator<ActionItemResponse> {
        /**
         * Fields are read in the exact order writeToParcel writes them: id, title, url, icon,
         * section. Reordering either side silently swaps values.
         */
        override fun createFromParcel(parcel: Parcel): ActionItemResponse = ActionItemResponse(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<ActionItemResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionItemResponse> = ActionItemCreator()
    }

    /**
     * No file descriptors are written, so no flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Keep this write order matched to createFromParcel; every field may be null, which
     * writeString carries through.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(url)
        out.writeString(icon)
        out.writeString(section)
    }
}
