/*
 * Holds one scored entry: text fields, an optional list of descriptors and two optional flags. It
 * writes itself into a Parcel field by field. Strings go through writeString, which keeps nulls,
 * while the list and each boolean are preceded by an int presence flag. The companion CREATOR
 * reads the values back in exactly the write order, so adding or reordering a field means changing
 * writeToParcel and createFromParcel together.
 */
package co.quarira.mobilemanagebac.components.assessment.data

import android.os.Parcel
import android.os.Parcelable

import parcels.ParcelBooleans

data class ScoresItem(
    val summary: String? = null,
    val score: String? = null,
    val descriptors: List<DescriptorsItem>? = null,
    val title: String? = null,
    val scoreNa: Boolean? = null,
    val enabled: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(summary)
            writeString(score)

            // A present list is written as flag 1, then its size, then each item. An empty list
            // still writes 1 and 0, so it comes back as an empty list rather than null.
            descriptors?.let {
                writeInt(1)
                writeInt(it.size)

                it.forEach { descriptorsItem ->
                    descriptorsItem.writeToParcel(
                        this,
                        flags
                    )
                }

            } ?: run { writeInt(0) }

            writeString(title)

            // A present scoreNa must land as flag 1 followed by an int, because the reader treats
            // any non-zero second int as true.
            scoreNa?.let {
                ParcelBooleans.writeIntAndBoolean(
                    this,
                    1,
                    it
                )
            } ?: run { writeInt(0) }

            enabled?.let {
                ParcelBooleans.writeIntAndBoolean(
                    this,
                    1,
                    it
                )
            } ?: run { writeInt(0) }
        }
    }

    companion object CREATOR : Parcelable.Creator<ScoresItem> {
        override fun createFromParcel(parcel: Parcel): ScoresItem {
            return ScoresItem(
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    // The size is read before the items and used both as the list capacity and the
                    // loop count. For flag 1 and size 2, two DescriptorsItem blocks are read in
                    // order.
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val list = ArrayList<DescriptorsItem>(size)
                        repeat(size) {
                            list.add(DescriptorsItem.CREATOR.createFromParcel(this))
                        }
                        list
                    }
                },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() != 0 },
                parcel.run { if (readInt() == 0) null else readInt() != 0 })
        }

        override fun newArray(size: Int): Array<ScoresItem?> {
            return arrayOfNulls(size)
        }
    }
}
