/*
 * Holds a navigation button's title and optional link. asParameters turns the button into a map
 * and can fill placeholders in the link from URL parameters. Parcel writing and the creator share
 * the field order: title, then href.
 */
package co.quarira.mobilemanagebac.rentenix.definitions

import android.os.Parcel
import android.os.Parcelable

public data class TLNavButton(var title: String, var href: String?) : Parcelable {

    public constructor(parameters: Map<String, *>) : this("none", null) {
        // A missing or non-String title becomes an empty string, not the "none" passed to the
        // primary constructor.
        title = parameters["title"] as? String ?: ""
        href = parameters["href"] as? String
    }

    public fun asParameters(urlParams: Map<String, String>?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["title"] = this.title
        val href = this.href
        // With no href, the map holds only the title and has no href key.
        if (href != null) {
            if (urlParams != null) {
                var url: String = href
                // Fill "{name}" placeholders in the link, ignoring case
                for ((name, value) in urlParams) {
                    // For example, with "id" to "42", "/items/{ID}" becomes "/items/42". Entries
                    // are applied in map iteration order, so a placeholder inside a substituted
                    // value may be filled by a later entry.
                    url = url.replace("{" + name + '}', value, true)
                }
                map["href"] = url
            } else {
                map["href"] = href
            }
        }
        return map
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.href)
    }

    class NavButtonCreator : Parcelable.Creator<TLNavButton> {
        override fun createFromParcel(parcel: Parcel): TLNavButton {
            // Title is never null once constructed, so readString()!! holds for parcels written by
            // writeToParcel.
            return TLNavButton(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<TLNavButton?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TLNavButton> = NavButtonCreator()
    }
}
