/*
 * Holds one criterion record from JSON, including an optional parent criterion, and copies it to
 * and from an Android Parcel. writeToParcel and CREATOR.createFromParcel walk the fields in one
 * fixed order, with a 0/1 flag ahead of each nullable number, boolean, list and parent, so a
 * change to one side must be mirrored in the other. The parent is written and read by
 * IbCriteriaResponse, which also carries its nested children.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IbCriterionsResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("criterion_id") val criterionId: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("descriptors") val descriptors: List<CriterionsDescriptors?>?,
    @SerializedName("phase") val phase: Int?,
    @SerializedName("year") val year: Int?,
    @SerializedName("level") val level: String?,
    @SerializedName("parent") val parent: IbCriteriaResponse?,
) : Parcelable {
    /**
     * Builds an instance with every field null.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The String id comes first with no flag, because writeString stores null by itself.
        parcel.writeString(id)
        if (criterionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(criterionId)
        }
        parcel.writeString(name)
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        }
        // Descriptors may contain null entries, so after the list flag and size each entry gets
        // its own flag. A list of [d, null] is written as 1, 2, 1, then d's data, then 0.
        if (descriptors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(descriptors.size)
            descriptors.forEach { item ->
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        if (phase == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(phase)
        }
        if (year == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(year)
        }
        parcel.writeString(level)
        // The parent's full layout follows its flag inline, so the reader must call
        // IbCriteriaResponse.createFromParcel at exactly this point.
        if (parent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parent.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<IbCriterionsResponse> {
        override fun createFromParcel(parcel: Parcel): IbCriterionsResponse {
            // Reads run in argument order and match the writes one to one. phase and year each
            // consume a flag, and they consume a value only when that flag is nonzero.
            return IbCriterionsResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) {
                    val itemCount = parcel.readInt()
                    val list = mutableListOf<CriterionsDescriptors?>()
                    repeat(itemCount) {
                        // The per-entry flag is read first, so a 0 yields a null entry without
                        // calling the descriptor creator.
                        list += if (parcel.readInt() == 0) null else parcelableCreator<CriterionsDescriptors>().createFromParcel(parcel)
                    }
                    list
                } else null,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) IbCriteriaResponse.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns the typed array that Parcelable.Creator requires, filled with nulls.
         */
        override fun newArray(size: Int): Array<IbCriterionsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
