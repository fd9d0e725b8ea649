/*
 * Menu sub-item holding display data, optional string key-value pairs and a click action, made
 * Parcelable by hand. writeToParcel and CREATOR.createFromParcel must handle fields in the same
 * order: id, name, url, color, an args presence flag with count and pairs, then the action as a
 * Serializable. Equality and hashing cover all six fields, the action included.
 */
package menu

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class SubMenuItemEntity(
    val id: Int,
    val name: String,
    val url: String?,
    val color: String?,
    val args: List<Pair<String, String>>? = null,
    val onclick: () -> Unit = NoOpAction
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is SubMenuItemEntity)
            return false
        if (id != other.id)
            return false
        if (name != other.name)
            return false
        if (url != other.url)
            return false
        if (color != other.color)
            return false
        if (args != other.args)
            return false
        // NoOpAction is a single object, so two items using the default action compare equal here.
        if (onclick != other.onclick)
            return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination; null fields contribute 0, matching equals on every
        // field.
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (args?.hashCode() ?: 0)
        result = 31 * result + onclick.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubMenuItemEntity(id=$id, name=$name, " +
            "url=$url, color=$color, args=$args, onclick=$onclick)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(color)
        // A leading 1 or 0 marks whether args exist, so null and an empty list stay distinct; two
        // pairs write 1, 2, then each pair.
        args?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> dest.writeSerializable(item) }
        } ?: dest.writeInt(0)
        // The action must be Serializable, as NoOpAction is, or this cast throws
        // ClassCastException.
        dest.writeSerializable(onclick as Serializable)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SubMenuItemEntity> = object : Parcelable.Creator<SubMenuItemEntity> {

            override fun createFromParcel(source: Parcel) = SubMenuItemEntity(
                id = source.readInt(),
                name = source.readString()!!,
                url = source.readString(),
                color = source.readString(),
                args = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<Pair<String, String>>(size).also { list ->
                        repeat(size) {
                            @Suppress("UNCHECKED_CAST")
                            list += source.readSerializable() as Pair<String, String>
                        }
                    }
                },
                onclick = source.readSerializable() as () -> Unit
            )

            override fun newArray(size: Int): Array<SubMenuItemEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
