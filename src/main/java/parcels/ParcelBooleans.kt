package parcels

import android.os.Parcel

/**
 * Parcel writes for nullable booleans: a presence flag followed by the value as an int.
 */
object ParcelBooleans {
    /** Writes [flag], then [value] as 1 for true and 0 for false. */
    @JvmStatic
    fun writeIntAndBoolean(parcel: Parcel, flag: Int, value: Boolean) {
        // The reader must take the two ints back in this same order.
        parcel.writeInt(flag)
        parcel.writeInt(if (value) 1 else 0)
    }
}
