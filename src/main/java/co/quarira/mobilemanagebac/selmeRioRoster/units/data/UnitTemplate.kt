/*
 * Holds a unit template's id and title, which Gson reads from JSON keys of the same names. It also
 * writes itself to a Parcel, and CREATOR must read the fields back in the same order that
 * writeToParcel writes them.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.units.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnitTemplate(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("title")
    val title: String? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UnitTemplate> {

            // The flag is read before the id, matching writeToParcel. For id 7 the parcel holds 1,
            // 7 and then the title. For a null id it holds only 0 and the title.
            override fun createFromParcel(parcel: Parcel): UnitTemplate =
                UnitTemplate(
                    id = if (parcel.readInt() == 0) null else parcel.readInt(),
                    title = parcel.readString()
                )


            override fun newArray(size: Int): Array<UnitTemplate?> =
                arrayOfNulls(size)

        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing id, 1 is followed by the value.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
    }

}
