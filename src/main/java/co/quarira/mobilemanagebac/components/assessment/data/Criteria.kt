/*
 * Holds a criteria-based assessment option: display text, nullable flags and two nullable lists of
 * nested items, all round-tripped through an Android Parcel. writeToParcel emits fields in
 * declaration order, with a presence int before every nullable scalar and list. For lists it
 * writes a size, then a per-entry presence int and the entry's own parcel body. createFromParcel
 * mirrors that sequence step by step and hands nested entries to Criterions.CREATOR and
 * ScoresItem.CREATOR, so the nested writers and creators must agree on layout for the outer read
 * to stay aligned.
 */
package co.quarira.mobilemanagebac.components.assessment.data

import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.eventScreen.data.dto.Criterions

data class Criteria(

    val icon: String? = null,

    val title: String? = null,

    val summary: String? = null,

    val customDescriptors: Boolean? = null,

    val criterions: List<Criterions?>? = null,

    val scores: List<ScoresItem?>? = null,

    val enabled: Boolean? = null,

    val selectedByDefault: Boolean? = null,

    val allowTaskSpecificClarification: Boolean? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(title)
        out.writeString(summary)
        if (customDescriptors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (customDescriptors) 1 else 0)
        }
        // A list of [a, null, b] writes 1, 3, then 1 and a's body, 0, then 1 and b's body; an
        // empty list writes 1, 0 and no entries, which reads back as an empty list rather than
        // null.
        if (criterions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(criterions.size)
            // The loop variable reuses the property's name and shadows it inside the loop body, so
            // here it means one element.
            for (criterions in criterions) {
                if (criterions == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    criterions.writeToParcel(out, flags)
                }
            }
        }
        if (scores == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(scores.size)
            for (scoresItem in scores) {
                if (scoresItem == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    scoresItem.writeToParcel(out, flags)
                }
            }
        }
        if (enabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (enabled) 1 else 0)
        }
        if (selectedByDefault == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (selectedByDefault) 1 else 0)
        }
        if (allowTaskSpecificClarification == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (allowTaskSpecificClarification) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Criteria> = object : Parcelable.Creator<Criteria> {
            override fun createFromParcel(parcel: Parcel): Criteria {
                val icon = parcel.readString()
                val title = parcel.readString()
                val summary = parcel.readString()
                // Each read here consumes one or two ints; swapping any two reads would shift
                // every later field.
                val customDescriptors = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val criterions:ArrayList<Criterions?>?
                if (parcel.readInt() == 0) {
                    criterions = null
                } else {
                    val criterions1:Int = parcel.readInt()
                    // The size read from the parcel only presizes the list; entries are still
                    // added one by one, each with its own presence flag.
                    criterions = ArrayList<Criterions?>(criterions1)
                    for (i in 0 until criterions1) {
                        criterions.add(if (parcel.readInt() == 0) null else Criterions.CREATOR.createFromParcel(parcel))
                    }
                }
                val scores:ArrayList<ScoresItem?>?
                if (parcel.readInt() == 0) {
                    scores = null
                } else {
                    val scores1:Int = parcel.readInt()
                    scores = ArrayList<ScoresItem?>(scores1)
                    for (i in 0 until scores1) {
                        scores.add(if (parcel.readInt() == 0) null else ScoresItem.CREATOR.createFromParcel(parcel))
                    }
                }
                val enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val selectedByDefault = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // Read last because it is written last; the returned Criteria takes the values in
                // constructor order.
                val allowTaskSpecificClarification =
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                return Criteria(
                    icon,
                    title,
                    summary,
                    customDescriptors,
                    criterions,
                    scores,
                    enabled,
                    selectedByDefault,
                    allowTaskSpecificClarification
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Criteria>(size)
        }
    }
}
