/*
 * Holds a term set read from JSON and parcels it by hand. writeToParcel emits the id behind a 0/1
 * presence flag, three nullable strings, the terms list, then dotColor, and createFromParcel reads
 * that same sequence back. The terms list is stored as a flag, its size, then a flag and body for
 * each item. Each TermItem is written by its own writeToParcel and rebuilt through the CREATOR
 * that parcelableCreator looks up, so the two sides must agree on TermItem's layout.
 */
package co.quarira.mobilemanagebac.attendance.attendanceComponent.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import com.google.gson.annotations.SerializedName

data class TermSet(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("starts_on") private val startsOn: String? = null,
    @SerializedName("ends_on") private val endsOn: String? = null,
    @SerializedName("terms") val terms: List<TermItem?>? = null,
    @SerializedName("dot_color") private val dotColor: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag lets the reader tell a null id from an id of 0: null writes 0, while an id of 5
        // writes 1 then 5.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(startsOn)
        parcel.writeString(endsOn)
        // terms of [null, t] is written as 1, 2, 0, 1, then t's fields; an empty list writes 1, 0
        // and reads back as an empty list, not null.
        if (terms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(terms.size)
            terms.forEach { dayItem ->
                if (dayItem == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    dayItem.writeToParcel(parcel, flags)
                }
            }
        }

        // dotColor comes after the list, so the reader reaches it only once every term has been
        // consumed.
        parcel.writeString(dotColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermSet> = object : Parcelable.Creator<TermSet> {
            override fun createFromParcel(parcel: Parcel): TermSet {
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                val name = parcel.readString()
                val startsOn = parcel.readString()
                val endsOn = parcel.readString()
                // Reads the size, then for each item reads its flag, and reads a TermItem body
                // only when the flag is not 0.
                val terms = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // parcelableCreator looks up TermItem's CREATOR, which must consume
                        // exactly what dayItem.writeToParcel wrote.
                        parcelableCreator<TermItem>().createFromParcel(parcel)
                    }
                }
                val dotColor = parcel.readString()
                return TermSet(
                    id = id,
                    name = name,
                    startsOn = startsOn,
                    endsOn = endsOn,
                    terms = terms,
                    dotColor = dotColor
                )
            }

            override fun newArray(size: Int): Array<TermSet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
