/*
 * Parcelable pair of a template name and a string id. Both are written as strings, so nulls
 * survive without extra flags, and createFromParcel reads them back in the same name-then-id
 * order.
 */
package co.quarira.mobilemanagebac.eventScreen.domain.dto

import android.os.Parcel
import android.os.Parcelable

data class ProjectTemplate(
    val name: String? = null,
    val id: String? = null
    ) : Parcelable {


    class ParcelFactory : Parcelable.Creator<ProjectTemplate> {
        override fun createFromParcel(parcel: Parcel) =
            ProjectTemplate(
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<ProjectTemplate?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectTemplate> = ParcelFactory()
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(id)
    }


}
