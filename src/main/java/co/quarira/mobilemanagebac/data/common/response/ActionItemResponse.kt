/*
 * Holds one action entry decoded from JSON by Gson and lets it pass between Android components as
 * a Parcelable. writeToParcel and ActionItemCreator must agree on field order.
 */
package co.quarira.mobilemanagebac.data.common.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionItemResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("section") val section: String? = null
) : Parcelable {
    /**
     * Rebuilds an instance by reading five strings in the same order writeToParcel writes them.
     * Reordering either side silently swaps fields.
     */
    class ActionItemCreator : Parcelable.Creator<ActionItemResponse> {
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
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActionItemResponse> = ActionItemCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(url)
        out.writeString(icon)
        out.writeString(section)
    }
}
