/*
 * Holds one assessment criterion read from JSON through the Gson key names, and writes it to and
 * from an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must visit the fields
 * in the same order: id, criterionId, title, enabled, descriptors, phase, year. Any field added or
 * moved has to change in both methods together, or every later field is read from the wrong
 * position.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CriterionsResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("criterion_id")
    val criterionId: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("descriptors")
    val descriptors: List<CriterionsDescriptors?>? = null,
    @SerializedName("phase")
    val phase: Int? = null,
    @SerializedName("year")
    val year: Int? = null
) : Parcelable {
    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Strings need no presence flag because Parcel.writeString records null itself.
        out.writeString(id)
        if (criterionId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // For example, criterionId = 5 writes the ints 1 then 5, while null writes only 0.
            out.writeInt(criterionId)
        }
        out.writeString(title)
        if (enabled == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The Boolean goes out as an int, so false writes 1 then 0 and the reader turns the
            // second int back with != 0.
            out.writeInt(if (enabled) 1 else 0)
        }
        if (descriptors == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The size is written before the elements so the reader knows how many entries to loop
            // over, and null elements are counted in it.
            out.writeInt(descriptors.size)
            for (i in descriptors) {
                if (i == null) out.writeInt(0)
                else {
                    out.writeInt(1)
                    // Each descriptor writes its fields inline, so the reader must call the
                    // descriptor creator at this same point.
                    i.writeToParcel(out, flags)
                }
            }
        }
        if (phase == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(phase)
        }
        if (year == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(year)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CriterionsResponse> = object : Parcelable.Creator<CriterionsResponse> {
            override fun createFromParcel(parcel: Parcel): CriterionsResponse {
                val id = parcel.readString()
                // Any nonzero flag counts as present, not only 1.
                val criterionId = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
                val title = parcel.readString()
                val enabled = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
                val descriptors = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val length = parcel.readInt()
                        // The capacity is set to the count read, and the list is filled in the
                        // order the writer produced it.
                        val array = ArrayList<CriterionsDescriptors?>(length)
                        repeat(length) {
                            // Each element has its own flag, so a list like [a, null] reads back
                            // with the null kept in place.
                            array += when (parcel.readInt()) {
                                0 -> null
                                else -> parcelableCreator<CriterionsDescriptors>().createFromParcel(parcel)
                            }
                        }
                        array
                    }
                }
                val phase = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
                val year = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
                return CriterionsResponse(
                    id = id,
                    criterionId = criterionId,
                    title = title,
                    enabled = enabled,
                    descriptors = descriptors,
                    phase = phase,
                    year = year
                )
            }

            // newArray gives a null-filled array of the requested size.
            override fun newArray(size: Int): Array<CriterionsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
