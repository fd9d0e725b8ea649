/*
 * Holds one criterion record decoded by Gson and adds hand-written Parcelable support so it can
 * pass through an Android Parcel. writeToParcel emits the fields in declaration order, and
 * CriterionsCreator.createFromParcel reads them back in that same order, so the two must be
 * changed together. Strings go straight through writeString and readString. Each nullable Int, the
 * Boolean and the descriptor list are guarded by a leading int. Nested descriptors use their own
 * parcel code.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Criterions(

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
): Parcelable {
    /**
     * No file descriptors are written, so the contents mask is zero.
     */
    override fun describeContents(): Int = 0

    class CriterionsCreator : Parcelable.Creator<Criterions> {
        override fun createFromParcel(parcel: Parcel): Criterions {
            val id: String? = parcel.readString()
            // A guard of 0 means no second int follows and criterionId is null. Any other guard
            // means the next int is the value; for example, 1 then 5 gives 5.
            val int = parcel.readInt()
            val i: Int? = if(int==0)null else parcel.readInt()
            val title: String? = parcel.readString()
            val int1=  parcel.readInt()
            // The Boolean arrives as a guard followed by 1 or 0, so enabled=false was written as
            // 1,0 and reads back as false.
            val b = if(int1==0)null else (parcel.readInt()!=0)

            // The list guard comes first, then the count, then one guard per element, each
            // followed by that descriptor's parcel data when the guard is nonzero.
            val descriptors: MutableList<CriterionsDescriptors?>? = if(parcel.readInt()==0)null else {
                mutableListOf<CriterionsDescriptors?>().apply {
                    repeat(parcel.readInt()){
                        this += (if(parcel.readInt()==0) null else parcelableCreator<CriterionsDescriptors>().createFromParcel(parcel))
                    }
                }
            }

            val phase: Int? = if( parcel.readInt()==0)null else
                parcel.readInt()
            val year: Int? = if( parcel.readInt()==0)null else
                parcel.readInt()

            // The read order here must match writeToParcel exactly, or each later read consumes
            // the wrong int.
            return Criterions(id, i, title, b, descriptors,
                phase, year)
        }

        override fun newArray(size: Int): Array<Criterions?> = arrayOfNulls(size)

    }

    /**
     * JvmField turns CREATOR into a static field on Criterions, which is where Android looks for
     * it by name.
     */
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Criterions> = CriterionsCreator()
    }

    // Each nullable value is preceded by a 1/0 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Strings take no guard because writeString and readString carry null themselves.
		parcel.writeString(id)
        when(criterionId) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(criterionId)

            }
        }
		parcel.writeString(title)
        when(enabled) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (enabled) 1 else 0)

            }
        }
        when(descriptors) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // The size lets the reader know how many element guards to consume. An empty list
                // writes 1 then 0.
                parcel.writeInt(descriptors.size)
                descriptors.forEach {
                    if(it==null)parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
        }

        when(phase) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(phase)

            }
        }
        when(year) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(year)

            }
        }
    }
}
