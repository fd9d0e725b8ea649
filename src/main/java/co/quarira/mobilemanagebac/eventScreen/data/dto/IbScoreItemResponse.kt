/*
 * Holds one scored criterion item from JSON, with its descriptors and an optional parent
 * criterion, and copies it to and from an Android Parcel. writeToParcel writes the fields and
 * CREATOR.createFromParcel reads them in one fixed order, so edits to either side must be
 * mirrored. Strings are stored directly, while the booleans, the list and the parent each get a
 * leading 0/1 presence flag.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IbScoreItemResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("summary") val summary: String?,
    @SerializedName("score") val score: String?,
    @SerializedName("score_na") val scoreNa: Boolean?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("level") val level: String?,
    @SerializedName("descriptors") val descriptors: List<CriterionsDescriptors>?,
    @SerializedName("parent") val parent: IbCriteriaResponse?,
) : Parcelable {
    /**
     * Builds an instance with every field null.
     */
    constructor() : this(null, null, null, null, null, null, null, null)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The three strings are written back to back with no flags, because writeString stores
            // null by itself.
            writeString(name)
            writeString(summary)
            writeString(score)
            if (scoreNa == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A true scoreNa is written as 1 then 1, false as 1 then 0, and null as just 0.
                // readInt() != 0 then restores the value.
                writeInt(if (scoreNa) 1 else 0)
            }
            if (enabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (enabled) 1 else 0)
            }
            writeString(level)
            if (descriptors == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(descriptors.size)
                // The entries are non-null by type and carry no per-item flag, so the reader
                // expects exactly size descriptors in a row.
                descriptors.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (parent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The parent's own layout, including its children, follows inline and is read back
                // with IbCriteriaResponse.createFromParcel.
                parent.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<IbScoreItemResponse> {
        override fun createFromParcel(parcel: Parcel): IbScoreItemResponse {
            // Argument order mirrors the write order exactly. Swapping two arguments would shift
            // every later read and misread the remaining fields.
            return IbScoreItemResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val itemCount = parcel.readInt()
                    val list = mutableListOf<CriterionsDescriptors>()
                    repeat(itemCount) {
                        list += parcelableCreator<CriterionsDescriptors>().createFromParcel(parcel)
                    }
                    list
                } else null,
                if (parcel.readInt() != 0) IbCriteriaResponse.createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<IbScoreItemResponse?> {
            return arrayOfNulls(size)
        }
    }
}
