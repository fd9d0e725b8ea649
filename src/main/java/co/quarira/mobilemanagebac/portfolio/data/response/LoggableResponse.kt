package co.quarira.mobilemanagebac.portfolio.data.response

import co.quarira.mobilemanagebac.account.data.dto.RolesItem
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import co.quarira.mobilemanagebac.meldeNia.data.response.EventResourceResponse
import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse
import wy.c_2

/**
 * Each property maps to the snake_case JSON key named in its annotation; renaming a Kotlin
 * property is safe, but changing the key string breaks parsing. Every field is nullable with a
 * null default, so partial payloads deserialize and consumers must handle null for counts,
 * permissions and lists alike. List element types are nullable too, so a null entry inside assets,
 * photos, urls or labels is kept rather than rejected.
 */
data class LoggableResponse(
    @c_2(
        "gid"
    ) val gid: String? = null,
    @c_2(
        "likes_count"
    ) val likesCount: Int? = null,
    @c_2(
        "comments_count"
    ) val commentsCount: Int? = null,
    @c_2(
        "connections_count"
    ) val connectionsCount: Int? = null,
    @c_2(
        "starred"
    ) val starred: Boolean? = null,
    @c_2(
        "liked"
    ) val liked: Boolean? = null,
    @c_2(
        "assets"
    ) val assets: List<AssetResponse?>? = null,
    @c_2(
        "kind"
    ) val kind: String? = null,
    @c_2(
        "description"
    ) val description: String? = null,
    @c_2(
        "body"
    ) val body: String? = null,
    @c_2(
        "id"
    ) val id: Int? = null,

    @c_2(
        "title"
    ) val title: String? = null,

    @c_2(
        "photos"
    ) val photos: List<PhotosItemResponse?>? = null,

    @c_2(
        "urls"
    ) val urls: List<String?>? = null,

    @c_2(
        "event"
    ) val event: EventResourceResponse? = null,

    @c_2(
        "created_at"
    ) val createdAt: String? = null,

    @c_2(
        "created_by"
    ) val createdBy: RolesItem? = null,

    @c_2(
        "start_date"
    ) val startDate: String? = null,
    @c_2(
        "preset"
    )
    val preset: GradientPresetItemResponse? = null,
    @c_2(
        "can_edit"
    )
    val canEdit: Boolean? = null,
    @c_2(
        "can_like"
    )
    val canLike: Boolean? = null,
    @c_2(
        "can_star"
    )
    val canStar: Boolean? = null,
    @c_2(
        "can_export"
    )
    val canExport: Boolean? = null,
    @c_2(
        "can_comment"
    )
    val canComment: Boolean? = null,
    @c_2(
        "link"
    )
    val link: String? = null,
    @c_2(
        "export_url"
    )
    val exportUrl: String? = null,
    @c_2(
        "allowed_user_roles"
    ) val allowedUserRoles: List<String>? = null,
    @c_2(
        "audio_description"
    ) val audioDescription: AudioDescription? = null,
    @c_2(
        "oral"
    ) val oral: OralSubmissionResponse? = null,
    @c_2(
        "labels"
    ) val labels: List<LabelsItemResponse?>? = null,

    ) {
    // Either blob or url may be absent independently; neither is guaranteed when the other is
    // present.
    data class AudioDescription(
        @c_2(
            "blob"
        ) val blob: Blob? = null,
        @c_2(
            "url"
        ) val url: String? = null
    ) {
        data class Blob(

            @c_2(
                "filename"
            ) val filename: String? = null,

            @c_2(
                "content_type"
            ) val contentType: String? = null,

            @c_2(
                "metadata"
            ) val metadata: Metadata? = null
        ) {
            /**
             * Duration is a Float while bitRate and sampleRate are Ints, so a fractional rate in
             * the payload would not fit these fields.
             */
            data class Metadata(
                @c_2(
                    "duration"
                ) val duration: Float? = null,
                @c_2(
                    "bit_rate"
                ) val bitRate: Int? = null,
                @c_2(
                    "sample_rate"
                ) val sampleRate: Int? = null
            )
        }
    }
}
