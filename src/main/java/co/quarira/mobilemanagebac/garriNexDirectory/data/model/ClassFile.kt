/*
 * Represents one entry of a class file listing, either a folder or a file, that can travel through
 * a Parcel. writeToParcel and ClassFileCreator must write and read the fields in the same order,
 * including the presence flags for the nullable id and display date. Enums travel as their names
 * and are restored with valueOf. checkedState is Compose state used for selection and is not
 * written to the parcel, so a restored copy starts unchecked.
 */
package co.quarira.mobilemanagebac.garriNexDirectory.data.model

import org.threeten.bp.LocalDateTime
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import filetype.FileType

data class ClassFile(
    val id: Int?,
    val name: String,
    val url: String?,
    val uploadedAt: LocalDateTime?,
    val uploadedAtDisplay: DateTimeToDisplayHolder?,
    val type: FileType,
    val typeName: String,
    val subType: ClassFileSubType,
    val size: String,
) : Parcelable {

    /**
     * The constructor value is not kept as a property, so only the enum name is ever used, as in
     * writeToParcel.
     */
    enum class ClassFileSubType(value: String) {
        FOLDER("Folder"),
        FILE("Asset")
    }

    /**
     * Joins the size and the type name with a space; for example, "2 MB" and "PDF" give "2 MB
     * PDF".
     */
    val sizeLabel
        get() = "$size $typeName"

    var checkedState by mutableStateOf(false)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Nullable values are preceded by a presence flag: 0 for null, 1 for a value
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeInt(id)
            }
            writeString(name)
            writeString(url)
            writeSerializable(uploadedAt)
            if (uploadedAtDisplay == null) writeInt(0) else {
                writeInt(1)
                uploadedAtDisplay.writeToParcel(this, flags)
            }
            writeString(type.name)
            writeString(typeName)
            writeString(subType.name)
            writeString(size)
        }

    }

    class ClassFileCreator : Parcelable.Creator<ClassFile> {
        override fun createFromParcel(parcel: Parcel): ClassFile {
            // Reads fields in exactly the order writeToParcel writes them. Each !! throws if a
            // required string comes back null, and valueOf throws on a name it does not know.
            return ClassFile(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as LocalDateTime?,
                if (parcel.readInt() == 0) null else DateTimeToDisplayHolder.CREATOR.createFromParcel(
                    parcel
                ),
                FileType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                ClassFileSubType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ClassFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassFile> =
            ClassFileCreator()
    }
}
