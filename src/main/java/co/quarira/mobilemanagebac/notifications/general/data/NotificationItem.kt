/*
 * Models one notification entry that Gson fills from JSON and that can also travel through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and NotificationItemCreator
 * reads them back in that same order, so the two must always change together. Each nullable
 * non-string value is preceded by an int presence flag, where 0 means null and 1 means a value
 * follows. Nested Metadata, Origin and Sender values write themselves and are read back through
 * their own CREATOR. iconUrl has no SerializedName, so Gson maps it by its field name, and
 * withIconUrl sets it on a copy.
 */
package co.quarira.mobilemanagebac.notifications.general.data

import android.os.Parcel
import android.os.Parcelable
import app.ui2.DateFormats.monthDayNbspFormatter
import app.ui2.DateFormats.serverDateTimeFormatter
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeParseException

/**
 * A single notification entry, as found in [NotificationsResponse.items]
 * and [NotificationResponse.notification].
 */
data class NotificationItem(
    @SerializedName("metadata") val metadata: Metadata? = null,
    @SerializedName("body_preview") val bodyPreview: String? = null,
    @SerializedName("origin") val origin: Origin? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("icon_name") val iconName: String? = null,
    val iconUrl: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("is_read") val isRead: Boolean? = null,
    @SerializedName("starred") val starred: Boolean? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    @SerializedName("sender") val sender: Sender? = null,
    @SerializedName("event_name") val eventName: String? = null,
    @SerializedName("id") val id: Int? = null,
) : Parcelable {
    /**
     * Formats [createdAt] with the `MMM dd` date pattern; returns an
     * empty string when it is missing or can't be parsed.
     */
    fun formatCreatedAt(): String {
        // A missing createdAt surfaces as NullPointerException and a malformed one as
        // DateTimeParseException; both give an empty string instead of failing.
        val parsed = try {
            ZonedDateTime.parse(createdAt, serverDateTimeFormatter)
        } catch (e: DateTimeParseException) {
            null
        } catch (e: NullPointerException) {
            null
        }
        // The result is empty whenever parsing fails, so callers can show it directly without a
        // null check.
        return parsed?.let { monthDayNbspFormatter.format(it) } ?: ""
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag lets the reader tell a null value from a present one, since the nested value
        // itself has no null marker.
        if (metadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Metadata writes its own flag after this one, so Metadata(inlineCss = true) produces
            // the ints 1, 1, 1.
            metadata.writeToParcel(out, flags)
        }
        // Strings need no presence flag, because Parcel.writeString accepts null and readString
        // returns it.
        out.writeString(bodyPreview)
        if (origin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            origin.writeToParcel(out, flags)
        }
        out.writeString(createdAt)
        out.writeString(description)
        out.writeString(title)
        out.writeString(body)
        out.writeString(iconName)
        out.writeString(iconUrl)
        out.writeString(url)
        // Booleans take two ints: null gives 0, false gives 1 then 0, and true gives 1 then 1.
        if (isRead == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isRead) 1 else 0)
        }
        if (starred == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (starred) 1 else 0)
        }
        out.writeString(avatarUrl)
        if (sender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sender.writeToParcel(out, flags)
        }
        out.writeString(eventName)
        // A flag is needed because any int, including 0, is a valid id; so id = 42 writes 1 then
        // 42, and null writes only 0.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
    }

    companion object {
        /** Parcel factory required by the `Parcelable` contract. */
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationItem> = NotificationItemCreator()

        /** Returns a copy of [item] with its [iconUrl] replaced by [url]. */
        fun withIconUrl(item: NotificationItem, url: String?): NotificationItem = NotificationItem(
            metadata = item.metadata,
            bodyPreview = item.bodyPreview,
            origin = item.origin,
            createdAt = item.createdAt,
            description = item.description,
            title = item.title,
            body = item.body,
            iconName = item.iconName,
            iconUrl = url,
            url = item.url,
            isRead = item.isRead,
            starred = item.starred,
            avatarUrl = item.avatarUrl,
            sender = item.sender,
            eventName = item.eventName,
            id = item.id,
        )
    }

    /**
     * The reads must mirror writeToParcel step for step, because a single skipped or extra read
     * shifts every field after it.
     */
    class NotificationItemCreator : Parcelable.Creator<NotificationItem> {
        /**
         * The arguments are positional and Kotlin evaluates them left to right, so their order is
         * both the constructor order and the parcel read order.
         */
        override fun createFromParcel(parcel: Parcel): NotificationItem = NotificationItem(
            /* metadata  */ if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(parcel),
            /* bodyPreview */ parcel.readString(),
            /* origin    */ if (parcel.readInt() == 0) null else Origin.CREATOR.createFromParcel(parcel),
            /* createdAt */ parcel.readString(),
            /* description */ parcel.readString(),
            /* title      */ parcel.readString(),
            /* body       */ parcel.readString(),
            /* iconName   */ parcel.readString(),
            /* iconUrl    */ parcel.readString(),
            /* url        */ parcel.readString(),
            /* isRead     */ if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            /* starred    */ if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            /* avatarUrl  */ parcel.readString(),
            /* sender     */ if (parcel.readInt() == 0) null else Sender.CREATOR.createFromParcel(parcel),
            /* eventName  */ parcel.readString(),
            /* id         */ if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        /**
         * Allocates an array of nulls that the Parcel framework fills when it unparcels arrays of
         * items.
         */
        override fun newArray(size: Int): Array<NotificationItem?> = arrayOfNulls(size)
    }
}
