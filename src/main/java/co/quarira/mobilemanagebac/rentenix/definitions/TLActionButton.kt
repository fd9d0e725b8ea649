/*
 * Describes a button that is built from a raw parameter map or read back from a Parcel.
 * writeToParcel and the creator must keep the same field order: name, then icon, then buttonIdx.
 */
package co.quarira.mobilemanagebac.rentenix.definitions

import android.os.Parcel
import android.os.Parcelable

public data class TLActionButton(var name: String, var icon: String?, var buttonIdx: Number?) : Parcelable {

    public constructor(parameters: Map<String, *>) : this("none", null, null) {
        // A missing or non-String name makes !! throw NullPointerException. Icon and buttonIdx
        // simply stay null when they are absent or of the wrong type.
        name = (parameters["name"] as? String)!!
        icon = parameters["icon"] as? String
        buttonIdx = parameters["buttonIdx"] as? Number
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(icon)
        // writeSerializable carries both null and any Number subtype through the round trip.
        out.writeSerializable(buttonIdx)
    }

    class ActionButtonCreator : Parcelable.Creator<TLActionButton> {
        override fun createFromParcel(parcel: Parcel): TLActionButton {
            // Name is non-null when written, so this !! holds for parcels that writeToParcel
            // produced.
            return TLActionButton(parcel.readString()!!, parcel.readString(), parcel.readSerializable() as Number?)
        }

        override fun newArray(size: Int): Array<TLActionButton?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TLActionButton> = ActionButtonCreator()
    }
}
