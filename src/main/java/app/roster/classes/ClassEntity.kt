/*
 * Holds one class with its tags, actions and optional metadata, made Parcelable by hand.
 * writeToParcel and the secondary constructor are a matched pair: list sizes and null flags come
 * before their data, and fields are read back in the order they were written. Selection and flag
 * state are not carried across a parcel.
 */
package app.roster.classes

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.roster.domain.entity.ActionEntity

data class ClassEntity(
    val id: Int,
    val name: String,
    val tags: List<LabelItemEntity>,
    var actions: List<ActionEntity>,
    val icon: String?,
    val url: String?,
    val locked: Boolean?,
    val member: Boolean?,
    val archivedAt: String?
) : Parcelable {

    /**
     * Because these are declared in the body, flagged and selection are left out of equals,
     * hashCode, copy and the parcel, and both start false after unparcelling.
     */
    var flagged: Boolean = false
    val _isSelected = mutableStateOf(false)
    val isSelected: Boolean get() = _isSelected.value

    /**
     * Any change to field order or encoding here must be mirrored in writeToParcel, or later
     * fields read the wrong values.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        tags = List(parcel.readInt()) {
            LabelItemEntity.CREATOR.createFromParcel(parcel)
        },
        actions = List(parcel.readInt()) {
            parcelableCreator<ActionEntity>().createFromParcel(parcel)
        },
        icon = parcel.readString(),
        url = parcel.readString(),
        locked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        member = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        archivedAt = parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(out, flags)
        }
        out.writeInt(actions.size)
        for (action in actions) {
            action.writeToParcel(out, flags)
        }
        out.writeString(icon)
        out.writeString(url)
        // Nullable booleans: a presence flag, then the value
        if (locked == null) {
            out.writeInt(0)
        } else {
            // For example, locked = false writes 1 then 0, and the reader sees 1, reads 0 and gets
            // false; null writes a single 0.
            out.writeInt(1)
            out.writeInt(if (locked) 1 else 0)
        }
        if (member == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (member) 1 else 0)
        }
        out.writeString(archivedAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClassEntity> {
            override fun createFromParcel(parcel: Parcel) = ClassEntity(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ClassEntity?>(size)

        }
    }
}
