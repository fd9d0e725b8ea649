/*
 * Maps one loggable item from JSON through Gson. It carries counters, liked and starred state,
 * content (assets, photos, urls, an event, oral and audio parts), the author, labels, a gradient
 * preset and the can_* permission flags. Every field is nullable with a null default, so any key
 * the payload omits stays null, and callers must handle that case. The nested types describe an
 * attached audio description down to its file metadata.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import co.quarira.mobilemanagebac.account.data.dto.RolesItem
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import co.quarira.mobilemanagebac.meldeNia.data.response.EventResourceResponse
import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse
import com.google.gson.annotations.SerializedName

/**
 * The id is an Int and the gid is a String; they come from separate keys, and nothing here relates
 * them. Several list types allow null elements, so an array such as [null, {...}] parses without
 * error, and callers must skip the null items.
 */
data class LoggableResponse(
    @SerializedName(
        "gid"
    ) val gid: String? = null,
    @SerializedName(
        "likes_count"
    ) val likesCount: Int? = null,
    @SerializedName(
        "comments_count"
    ) val commentsCount: Int? = null,
    @SerializedName(
        "connections_count"
    ) val connectionsCount: Int? = null,
    @SerializedName(
        "starred"
    ) val starred: Boolean? = null,
    @SerializedName(
        "liked"
    ) val liked: Boolean? = null,
    @SerializedName(
        "assets"
    ) val assets: List<AssetResponse?>? = null,
    @SerializedName(
        "kind"
    ) val kind: String? = null,
    @SerializedName(
        "description"
    ) val description: String? = null,
    @SerializedName(
        "body"
    ) val body: String? = null,
    @SerializedName(
        "id"
    ) val id: Int? = null,

    @SerializedName(
        "title"
    ) val title: String? = null,

    @SerializedName(
        "photos"
    ) val photos: List<PhotosItemResponse?>? = null,

    @SerializedName(
        "urls"
    ) val urls: List<String?>? = null,

    @SerializedName(
        "event"
    ) val event: EventResourceResponse? = null,

    @SerializedName(
        "created_at"
    ) val createdAt: String? = null,

    @SerializedName(
        "created_by"
    ) val createdBy: RolesItem? = null,

    @SerializedName(
        "start_date"
    ) val startDate: String? = null,
    @SerializedName(
        "preset"
    )
    val preset: GradientPresetItemResponse? = null,
    @SerializedName(
        "can_edit"
    )
    val canEdit: Boolean? = null,
    @SerializedName(
        "can_like"
    )
    val canLike: Boolean? = null,
    @SerializedName(
        "can_star"
    )
    val canStar: Boolean? = null,
    @SerializedName(
        "can_export"
    )
    val canExport: Boolean? = null,
    @SerializedName(
        "can_comment"
    )
    val canComment: Boolean? = null,
    @SerializedName(
        "link"
    )
    val link: String? = null,
    @SerializedName(
        "export_url"
    )
    val exportUrl: String? = null,
    @SerializedName(
        "allowed_user_roles"
    ) val allowedUserRoles: List<String>? = null,
    @SerializedName(
        "audio_description"
    ) val audioDescription: AudioDescription? = null,
    @SerializedName(
        "oral"
    ) val oral: OralSubmissionResponse? = null,
    @SerializedName(
        "labels"
    ) val labels: List<LabelsItemResponse?>? = null,

    ) {
    // Pairs an optional file blob with a url; either one may be missing on its own.
    data class AudioDescription(
        @SerializedName(
            "blob"
        ) val blob: Blob? = null,
        @SerializedName(
            "url"
        ) val url: String? = null
    ) {
        /**
         * Describes the stored file by its filename and content type, and keeps its measurements
         * in the nested metadata.
         */
        data class Blob(

            @SerializedName(
                "filename"
            ) val filename: String? = null,

            @SerializedName(
                "content_type"
            ) val contentType: String? = null,

            @SerializedName(
                "metadata"
            ) val metadata: Metadata? = null
        ) {
            /**
             * The duration is a Float, so a fractional value such as 12.5 keeps its fraction. The
             * bit rate and sample rate are Ints, so Gson rejects a non-integer JSON value for
             * them.
             */
            data class Metadata(
                @SerializedName(
                    "duration"
                ) val duration: Float? = null,
                @SerializedName(
                    "bit_rate"
                ) val bitRate: Int? = null,
                @SerializedName(
                    "sample_rate"
                ) val sampleRate: Int? = null
            )
        }
    }
}
