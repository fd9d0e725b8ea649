/*
 * Holds one action button's name, optional icon and optional index, built from a React Native map
 * and passed between Android components as a Parcelable. writeToParcel and CREATOR must use the
 * same field order (name, icon, index), so change both together.
 */
package co.quarira.mobilemanagebac.util

import android.os.Parcel
import android.os.Parcelable
import com.facebook.react.bridge.ReadableMap
import java.io.Serializable

data class TLActionButton(
    var name: String,
    var icon: String?,
    var buttonIdx: Number?
) : Parcelable {

    // Builds a button from a React Native map; "name" is required
    constructor(map: ReadableMap) : this("none", null, null) {
        // The !! throws if the map has no "name" string, so the "none" placeholder never survives
        // a successful build.
        name = map.getString("name")!!

        map.let {
            icon = it.pickString("icon")
            buttonIdx = it.pickInt("buttonIdx")
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(icon)
        // The index is written as a Serializable so a null value round-trips, and CREATOR casts it
        // back to Number.
        out.writeSerializable(buttonIdx as Serializable?)
    }

    override fun describeContents(): Int{
        return 0
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<TLActionButton> = object : Parcelable.Creator<TLActionButton>{
            override fun createFromParcel(parcel: Parcel): TLActionButton {
                return TLActionButton(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Number?
                )
            }
            override fun newArray(size: Int): Array<TLActionButton?> {
                return arrayOfNulls(size)
            }
        }
    }

}
