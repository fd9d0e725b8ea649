/*
 * Holds one tab bar entry: a required id and href plus an optional title, icon and badge, made
 * Parcelable for passing between Android components.
 */
package co.quarira.mobilemanagebac

import android.os.Parcel
import android.os.Parcelable

data class TabBarItem(val id: String, val href: String, val title: String?, val icon: String?, val badgeValue: String?): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the five fields in constructor order, which is the order createFromParcel reads them
     * back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(href)
        out.writeString(title)
        out.writeString(icon)
        out.writeString(badgeValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabBarItem> = object : Parcelable.Creator<TabBarItem> {
            override fun createFromParcel(parcel: Parcel): TabBarItem {
                // The !! throws NullPointerException if the parcel holds null for id or href.
                return TabBarItem(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<TabBarItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
