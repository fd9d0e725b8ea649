/*
 * Describes a component by id, view name, config string and a string options map, with the JSON
 * keys given for Gson, and copies it through an Android Parcel by hand. The options map is written
 * as a presence flag, its entry count and then alternating keys and values. The creator reads that
 * same sequence back into a LinkedHashMap, so the order of entries survives the round trip.
 */
package co.quarira.mobilemanagebac.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NativeComponent(
    @SerializedName("id")
    val id: String?,
    @SerializedName("native_view")
    val nativeView: String?,
    @SerializedName("config")
    val config: String?,
    @SerializedName("options")
    val options: Map<String, String>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        destination: Parcel,
        flags: Int
    ) {
        destination.writeString(id)
        destination.writeString(nativeView)
        destination.writeString(config)
        // A 0/1 flag tells whether the options map follows.
        if (options == null) {
            destination.writeInt(0)
        } else {
            destination.writeInt(1)
            // For {a=1, b=2} the parcel gets 1, 2, "a", "1", "b", "2".
            destination.writeInt(options.size)
            for ((key, value) in options) {
                destination.writeString(key)
                destination.writeString(value)
            }
        }
    }

    companion object {

        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<NativeComponent> = NativeComponentCreator()
    }

    class NativeComponentCreator : Parcelable.Creator<NativeComponent> {

        override fun createFromParcel(parcel: Parcel): NativeComponent {
            val id = parcel.readString()
            val nativeView = parcel.readString()
            val config = parcel.readString()
            val options: LinkedHashMap<String, String>?
            if (parcel.readInt() == 0) {
                options = null
            } else {
                val size = parcel.readInt()
                options = LinkedHashMap(size)
                repeat(size) {
                    // The key is read before the value; a null key or value in the parcel throws
                    // NullPointerException here.
                    options[parcel.readString()!!] = parcel.readString()!!
                }
            }
            return NativeComponent(id, nativeView, config, options)
        }

        override fun newArray(size: Int): Array<NativeComponent?> = arrayOfNulls(size)
    }
}
