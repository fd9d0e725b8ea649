/*
 * Describes coursework upload rules (name, file type, maximum file size and number of files) read
 * from JSON through the Gson key names, and copies them through an Android Parcel. Every field is
 * a String, including the size and count, so no number parsing happens here. Any caller that needs
 * numbers must convert them itself.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ECourseworkUploadRequirements(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("file_type")
    val fileType: String? = null,
    @SerializedName("max_file_size")
    val maxFileSize: String? = null,
    @SerializedName("number_of_files")
    val numberOfFiles: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence flags are needed because writeString stores null directly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(fileType)
        out.writeString(maxFileSize)
        out.writeString(numberOfFiles)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ECourseworkUploadRequirements> = object : Parcelable.Creator<ECourseworkUploadRequirements> {
            // Reads the five strings back in the exact order writeToParcel wrote them; swapping
            // two lines would silently swap their values.
            override fun createFromParcel(parcel: Parcel): ECourseworkUploadRequirements {
                val id = parcel.readString()
                val name = parcel.readString()
                val fileType = parcel.readString()
                val maxFileSize = parcel.readString()
                val numberOfFiles = parcel.readString()
                return ECourseworkUploadRequirements(
                    id = id,
                    name = name,
                    fileType = fileType,
                    maxFileSize = maxFileSize,
                    numberOfFiles = numberOfFiles
                )
            }

            override fun newArray(size: Int): Array<ECourseworkUploadRequirements?> {
                return arrayOfNulls(size)
            }
        }
    }
}
