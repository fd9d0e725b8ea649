/*
 * Bundles a shared content URI with its display name, size text and MIME type, and copies the four
 * values through an Android Parcel. The Context constructor looks these up from the URI, using an
 * empty size and application/octet-stream when the lookups return null. The private primary
 * constructor orders fields differently from the public ones, and the creator reads in primary
 * order but calls the URI-first constructor, which maps them back.
 */
package co.quarira.mobilemanagebac.data.entity

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.util.extension.getFileName
import co.quarira.mobilemanagebac.util.extension.getSize

data class SharedFile private constructor(
    val fileName: String,
    val fileSize: String,
    val contentType: String,
    val fileUri: Uri,
) : Parcelable {

    // Public constructor takes the URI first.
    constructor(
        fileUri: Uri,
        fileName: String,
        fileSize: String,
        contentType: String,
    ) : this(fileName, fileSize, contentType, fileUri)

    /** Describes the file behind [fileUri]: name, size and type are read through [context]. */
    constructor(context: Context, fileUri: Uri) : this(
        context.getFileName(fileUri),
        context.getSize(fileUri) ?: "",
        context.contentResolver.getType(fileUri) ?: "application/octet-stream",
        fileUri,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        parcel.writeString(contentType)
        parcel.writeParcelable(fileUri, flags)
    }

    companion object {

        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<SharedFile> = SharedFileCreator()
    }

    class SharedFileCreator : Parcelable.Creator<SharedFile> {

        override fun createFromParcel(parcel: Parcel): SharedFile {
            // Each read is asserted non-null; writeToParcel writes only non-null values, so a
            // parcel it produced satisfies this.
            val fileName = parcel.readString()!!
            val fileSize = parcel.readString()!!
            val contentType = parcel.readString()!!
            val fileUri = parcel.readParcelable<Uri>(SharedFile::class.java.classLoader)!!
            return SharedFile(fileUri, fileName, fileSize, contentType)
        }

        override fun newArray(size: Int): Array<SharedFile?> = arrayOfNulls(size)
    }
}
