/*
 * Pairs a nullable id with a nullable list of TalveRioEntity values and parcels both. The id uses
 * a presence int (0 for null, 1 then the value). The list writes a presence int, its size, then
 * each entry, and createFromParcel reads them back in that same order, rebuilding the list with
 * TalveRioEntity.CREATOR.
 */
package co.quarira.mobilemanagebac.components.assessment.data

import android.os.Parcel
import android.os.Parcelable

data class TalveRio(
    val id: Int? = null,

    val gradeScales: List<TalveRioEntity>? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        if (gradeScales == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Unlike the lists in Criteria, entries here are non-null, so no per-entry flag comes
            // before them; a list of two entries writes 1, 2, then both bodies back to back.
            out.writeInt(gradeScales.size)
            // Each entry writes itself inline, so TalveRioEntity.CREATOR must consume exactly
            // what it writes.
            for (talveRio in gradeScales) {
                talveRio.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TalveRio> = object : Parcelable.Creator<TalveRio> {
            override fun createFromParcel(parcel: Parcel): TalveRio {
                val id: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val gradeScales:ArrayList<TalveRioEntity>?
                if (parcel.readInt() == 0) {
                    gradeScales = null
                } else {
                    val gradeScales1:Int = parcel.readInt()
                    gradeScales = ArrayList<TalveRioEntity>(gradeScales1)
                    for (i in 0 until gradeScales1) {
                        gradeScales.add(TalveRioEntity.CREATOR.createFromParcel(parcel))
                    }
                }
                return TalveRio(id, gradeScales)
            }

            override fun newArray(size: Int) = arrayOfNulls<TalveRio>(size)
        }
    }
}
