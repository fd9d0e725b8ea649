/*
 * Describes a file by name and type, with optional upload time, id, url and local Uri, and
 * implements Parcelable by hand. writeToParcel writes the fields in one fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so both must change together.
 */
package co.quarira.mobilemanagebac.data.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime
import filetype.FileType

data class FileAsset(
    val fileName: String,
    val fileType: FileType,
    val uploadedAt: LocalDateTime? = null,
    val uploadedAtText: String? = null,
    val id: Int? = null,
    val url: String? = null,
    val uri: Uri? = null,
    val newAsset: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(fileName)
            writeString(fileType.name)
            writeSerializable(uploadedAt)
            writeString(uploadedAtText)
            // The nullable id is written as a 0/1 presence flag, followed by the value only when
            // present: id 7 writes 1 then 7, while null writes just 0.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(url)
            writeParcelable(uri, flags)
            writeInt(if (newAsset) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FileAsset> {

        override fun createFromParcel(parcel: Parcel): FileAsset {
            return parcel.run {
                // Reads must mirror the write order; the id flag is read first, so a leading 0
                // yields null without consuming a second int.
                FileAsset(
                    fileName = readString()!!,
                    fileType = FileType.valueOf(readString()!!),
                    uploadedAt = readSerializable() as LocalDateTime?,
                    uploadedAtText = readString(),
                    id = if (readInt() == 0) null else readInt(),
                    url = readString(),
                    uri = readParcelable(FileAsset::class.java.classLoader),
                    newAsset = readInt() != 0,
                )
            }
        }

        override fun newArray(size: Int): Array<FileAsset?> {
            return arrayOfNulls(size)
        }
    }
}
