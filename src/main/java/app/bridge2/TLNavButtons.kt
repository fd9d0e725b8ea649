/*
 * Makes an array of nav buttons Parcelable. The array is written as a count followed by each
 * button in order. The creator reads the count and rebuilds that many buttons with
 * TLNavButton.CREATOR, so the writer and the reader must keep this layout in step.
 */
package app.bridge2

import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.rentenix.definitions.TLNavButton

data class TLNavButtons(
    val buttons: Array<TLNavButton>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let { parcel ->
            val size = buttons.count()
            // With zero buttons only the 0 is written, and the reader builds an empty array.
            parcel.writeInt(size)
            for (index in 0 until size) {
                buttons[index].writeToParcel(parcel, flags)
            }
        }
    }


    class NavButtonListCreator : Parcelable.Creator<TLNavButtons> {
        override fun createFromParcel(parcel: Parcel): TLNavButtons {
            val size = parcel.readInt()

            val buttonsList = object : Iterable<TLNavButton> {
                override fun iterator(): Iterator<TLNavButton> = object : Iterator<TLNavButton> {
                    var index = 0
                    override fun hasNext(): Boolean = index < size
                    // Each call reads one button straight from the parcel, so the toList below
                    // drains exactly size entries, once.
                    override fun next(): TLNavButton = TLNavButton.CREATOR.createFromParcel(parcel)
                        .also { index += 1 }
                }
            }

            return TLNavButtons(buttons = buttonsList.toList().toTypedArray())
        }

        override fun newArray(size: Int): Array<TLNavButtons?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TLNavButtons> = NavButtonListCreator()
    }

}
