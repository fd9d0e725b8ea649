/*
 * Wraps a navigation action id and its argument Bundle as NavDirections that are also Parcelable,
 * so they can be written into a Parcel and rebuilt by CREATOR.
 */
package app.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections

class ArgumentsParcelable(val id: Int, override val arguments: Bundle) :
    NavDirections,
    Parcelable {

    /**
     * No-argument form: starts from an empty Bundle.
     */
    constructor(@IdRes id: Int) : this(id, Bundle(0))

    override val actionId: Int get() = id

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(id)
        out.writeBundle(arguments)
    }

    class ArgumentsParcelableCreator() :
        android.os.Parcelable.Creator<ArgumentsParcelable> {

        /**
         * Reads in the order writeToParcel wrote, id then Bundle; the !! throws if no Bundle is
         * read.
         */
        override fun createFromParcel(parcel: android.os.Parcel): ArgumentsParcelable =
            ArgumentsParcelable(parcel.readInt(), parcel.readBundle(ArgumentsParcelable::class.java.classLoader)!!)

        override fun newArray(size: kotlin.Int): Array<ArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<ArgumentsParcelable> = ArgumentsParcelableCreator()
    }
}
