/*
 * Carries one assessment criterion read from JSON and copies it to and from an Android Parcel.
 * writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order, so any change to one must be made in the other. Nested criteria in
 * children are handled by this same pair recursively, while score items and descriptors use their
 * own writers and creators.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.components.assessment.data.ScoresItem
import com.google.gson.annotations.SerializedName

data class IbCriteriaResponse(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("hl") val hl: Boolean?,
    @SerializedName("level") val level: String?,
    @SerializedName("scores") val scores: List<ScoresItem>?,
    @SerializedName("children") val children: List<IbCriteriaResponse>?,
    @SerializedName("descriptors") val descriptors: List<CriterionsDescriptors>?,
) : Parcelable {
    /**
     * Builds an instance with every field null.
     */
    constructor() : this(null, null, null, null, null, null, null)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A nullable number gets a leading flag: id 5 is written as 1 then 5, and a null id as
            // a single 0, which the reader's first readInt checks.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(name)
            if (hl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A Boolean is stored as an int, so hl false is written as 1 then 0 and restored
                // by readInt() != 0.
                writeInt(if (hl) 1 else 0)
            }
            writeString(level)
            // A list writes a presence flag, then its size, then each element. An empty list gives
            // 1 then 0 and reads back empty, while null gives only 0 and reads back null.
            if (scores == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(scores.size)
                scores.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (children == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(children.size)
                children.forEach {
                    // Each child writes its own full layout inline, so a tree of criteria is
                    // flattened depth-first.
                    it.writeToParcel(parcel, flags)
                }
            }
            if (descriptors == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(descriptors.size)
                descriptors.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<IbCriteriaResponse> {
        override fun createFromParcel(parcel: Parcel): IbCriteriaResponse {
            // Arguments are evaluated left to right, which keeps each read in step with the
            // matching write.
            return IbCriteriaResponse(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val itemCount = parcel.readInt()
                    val list = mutableListOf<ScoresItem>()
                    repeat(itemCount) {
                        list += ScoresItem.CREATOR.createFromParcel(parcel)
                    }
                    list
                } else null,
                if (parcel.readInt() != 0) {
                    val itemCount = parcel.readInt()
                    val list = mutableListOf<IbCriteriaResponse>()
                    repeat(itemCount) {
                        // Recurses into this same creator, consuming exactly what the child's
                        // writeToParcel wrote.
                        list += IbCriteriaResponse.createFromParcel(parcel)
                    }
                    list
                } else null,
                if (parcel.readInt() != 0) {
                    val itemCount = parcel.readInt()
                    val list = mutableListOf<CriterionsDescriptors>()
                    repeat(itemCount) {
                        // parcelableCreator from kotlinx.parcelize returns the Parcelable.Creator
                        // of CriterionsDescriptors.
                        list += parcelableCreator<CriterionsDescriptors>().createFromParcel(parcel)
                    }
                    list
                } else null
            )
        }

        override fun newArray(size: Int): Array<IbCriteriaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
