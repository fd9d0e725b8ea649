/*
 * Models one criterion as a node with scores, descriptors, an optional HL or SL tag, a parent and
 * children, and parcels it by hand. Nested criteria (the parent and the children) are written
 * recursively through their own writeToParcel and read back with this same CREATOR. The helpers at
 * the end of the file write a 0 or 1 presence flag before each nullable value, so every write must
 * be mirrored by a read of the same kind and in the same order.
 */
package co.quarira.mobilemanagebac.components.assessment.data

import android.os.Parcel
import android.os.Parcelable

import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.eventScreen.data.dto.CriterionsDescriptors
import co.quarira.mobilemanagebac.eventScreen.data.dto.CriterionsResponse

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.parcelize.parcelableCreator

data class IbCriteria(
    val id: Int? = null,
    val name: String? = null,
    val enabled: Boolean? = null,
    val level: String? = null,
    val hlOrSlTag: LabelItemEntity? = null,
    val criterions: List<CriterionsResponse>? = null,
    val scores: List<ScoresItem>? = null,
    val parent: IbCriteria? = null,
    val totalScore: Int? = null,
    val children: List<IbCriteria>? = null,
    val descriptors: List<CriterionsDescriptors>? = null,
) : Parcelable {

    /**
     * This is computed once at construction from children. A null list falls back to an empty list, so the
     * value is never null.
     */
    val childrenImmutable: ImmutableList<IbCriteria> = children?.toImmutableList() ?: persistentListOf()
    /**
     * A tag becomes a one-element list, and a null tag becomes an empty list.
     */
    val tagsImmutable: ImmutableList<LabelItemEntity> = hlOrSlTag?.let { persistentListOf(it) } ?: persistentListOf()
    /**
     * The comparison is exact and case-sensitive, so a null level or a level of "HL" makes both
     * isHlLevel and isSlLevel false.
     */
    val isHlLevel: Boolean
        get() = level == "hl"
    val isSlLevel: Boolean
        get() = level == "sl"

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order createFromParcel reads them, and nullable ints, booleans,
     * parcelables and lists each use their matching helper.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeIntOrNull(id)
        writeString(name)
        writeBooleanOrNull(enabled)
        writeString(level)
        writeParcelableOrNull(hlOrSlTag, flags)
        writeListOrNull(criterions, flags)
        writeListOrNull(scores, flags)
        // The parent is written in full, including its own parent and children, rather than as a
        // reference.
        writeParcelableOrNull(parent, flags)
        writeIntOrNull(totalScore)
        writeListOrNull(children, flags)
        writeListOrNull(descriptors, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IbCriteria> = object : Parcelable.Creator<IbCriteria> {
            // Only descriptors obtain their creator through parcelize's parcelableCreator, while
            // every other type uses an explicit CREATOR field.
            override fun createFromParcel(parcel: Parcel): IbCriteria = IbCriteria(
                id = parcel.readIntOrNull(),
                name = parcel.readString(),
                enabled = parcel.readBooleanOrNull(),
                level = parcel.readString(),
                hlOrSlTag = parcel.readParcelableOrNull(LabelItemEntity.CREATOR),
                criterions = parcel.readListOrNull(CriterionsResponse.CREATOR),
                scores = parcel.readListOrNull(ScoresItem.CREATOR),
                parent = parcel.readParcelableOrNull(IbCriteria.CREATOR),
                totalScore = parcel.readIntOrNull(),
                children = parcel.readListOrNull(IbCriteria.CREATOR),
                descriptors = parcel.readListOrNull(parcelableCreator<CriterionsDescriptors>())
            )

            override fun newArray(size: Int) = arrayOfNulls<IbCriteria>(size)
        }
    }
}

// Nullable values are written as a presence flag (0 or 1) followed by the value itself.

internal fun Parcel.writeIntOrNull(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * The flag is read first, and the value is read only when the flag is nonzero, so 7 appears on the
 * wire as 1, 7 and null appears as a single 0.
 */
internal fun Parcel.readIntOrNull(): Int? = if (readInt() == 0) null else readInt()

internal fun Parcel.writeBooleanOrNull(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The value follows the flag as an int, so false is written as 1, 0 and true as 1, 1.
        writeInt(if (value) 1 else 0)
    }
}

internal fun Parcel.readBooleanOrNull(): Boolean? = if (readInt() == 0) null else readInt() != 0

internal fun Parcel.writeParcelableOrNull(value: Parcelable?, flags: Int) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The object's fields are written inline with no class marker, so the reader must pass the
        // creator of the same type.
        value.writeToParcel(this, flags)
    }
}

internal fun <T> Parcel.readParcelableOrNull(creator: Parcelable.Creator<T>): T? =
    if (readInt() == 0) null else creator.createFromParcel(this)

// A present list is followed by its size and then each item.
internal fun <T : Parcelable> Parcel.writeListOrNull(list: List<T>?, flags: Int) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(list.size)
        for (item in list) {
            item.writeToParcel(this, flags)
        }
    }
}

/**
 * A list of two items is read back as flag 1, size 2, then two createFromParcel calls; a flag of 0
 * returns null without reading a size.
 */
internal fun <T> Parcel.readListOrNull(creator: Parcelable.Creator<T>): ArrayList<T>? {
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    // The capacity is taken from the size that was read, and the result is an ArrayList, which
    // fits the List-typed fields.
    val list = ArrayList<T>(size)
    repeat(size) {
        list.add(creator.createFromParcel(this))
    }
    return list
}
