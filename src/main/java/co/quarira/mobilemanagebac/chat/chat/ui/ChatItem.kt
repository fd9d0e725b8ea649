/*
 * Models every row a chat list can show: a placeholder, a date given as ready text or as a string
 * resource, or a full message. The sealed interface limits rows to these four kinds, so a `when`
 * over a ChatItem can cover them all without an else branch. A message bundles its sender,
 * optional link preview, image and file attachments, reactions, labels and popup data. Only the
 * two attachment classes are Parcelable, each pairing a private Parcel constructor with
 * writeToParcel and a static CREATOR.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.audio.AudioPlayingState
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import filetype.FileType
import popup.PopupData

sealed interface ChatItem {

    /**
     * A single shared instance with no data, so every Placeholder compares equal to every other.
     */
    object Placeholder : ChatItem

    data class DateAsText(
        val dateText: String
    ) : ChatItem

    /**
     * Holds a resource id instead of text, so the caller must resolve it to a string before
     * display.
     */
    data class DateAsRes(
        @StringRes val dateTextRes: Int
    ) : ChatItem

    /**
     * As a data class, equality covers every field, so a change in reactions, pin state or audio
     * state makes two otherwise identical messages unequal; audioPlayingData and linkPreview may
     * be null.
     */
    data class Message(
        val isGrouped: Boolean,
        val id: Long,
        val audioPlayingData: AudioPlayingState?,
        val pinned: Boolean,
        val text: String,
        val sender: Sender,
        val time: String,
        val linkPreview: LinkPreview?,
        val images: List<Attachment.Image>,
        val files: List<Attachment.File>,
        val accessLabelList: List<LabelItemEntity>,
        val reactions: List<Reaction>,
        val popupData: PopupData,
    ) : ChatItem {

        data class Sender(
            val id: String,
            val name: String,
            val isOnline: Boolean,
            val initials: String,
            val imageUrl: String?,
            val token: String,
        )

        data class LinkPreview(
            val url: String,
            val favicon: String,
            val title: String,
            val description: String,
            val image: String,
        )

        data class Reaction(
            val id: String,
            val emoji: String,
            val count: Int,
            val isUserReacted: Boolean,
            val clickable: Boolean,
        )

        // Groups the attachment types a message can carry.
        object Attachment {

            data class File(
                val fileType: FileType,
                val name: String,
                val size: String,
                val url: String,
            ) : Parcelable {

                /**
                 * Reads fields in exactly the order writeToParcel writes them; a null string makes
                 * the !! throw, and an unknown enum name makes valueOf throw
                 * IllegalArgumentException.
                 */
                private constructor(parcel: Parcel) : this(
                    fileType = FileType.valueOf(parcel.readString()!!),
                    name = parcel.readString()!!,
                    size = parcel.readString()!!,
                    url = parcel.readString()!!
                )

                override fun writeToParcel(out: Parcel, flags: Int) {
                    with(out) {
                        // Stores the enum by its constant name, which the Parcel constructor
                        // passes back to FileType.valueOf.
                        writeString(fileType.name)
                        writeString(name)
                        writeString(size)
                        writeString(url)
                    }
                }

                /**
                 * Zero means the parcel holds no file descriptors.
                 */
                override fun describeContents() = 0

                companion object {
                    /**
                     * JvmField exposes CREATOR as a static field, which is where the Parcelable
                     * mechanism expects to find it.
                     */
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<File> {
                        override fun createFromParcel(parcel: Parcel) = File(parcel)

                        // Returns an array of the requested size with every slot null.
                        override fun newArray(size: Int) = arrayOfNulls<File>(size)
                    }
                }
            }

            data class Image(
                val name: String,
                val url: String,
                val token: String,
            ) : Parcelable {

                /**
                 * Must read name, url and token in the same order writeToParcel writes them below.
                 */
                private constructor(parcel: Parcel) : this(
                    name = parcel.readString()!!,
                    url = parcel.readString()!!,
                    token = parcel.readString()!!,
                )

                override fun writeToParcel(out: Parcel, flags: Int) {
                    with(out) {
                        writeString(name)
                        writeString(url)
                        writeString(token)
                    }
                }

                override fun describeContents() = 0

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Image> {
                        override fun createFromParcel(parcel: Parcel) = Image(parcel)

                        override fun newArray(size: Int) = arrayOfNulls<Image>(size)
                    }
                }
            }
        }
    }
}
