package co.quarira.mobilemanagebac.chat.data.entity.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import meta.ClassesMeta

/**
 * Every field defaults to null, so a missing key decodes without error; items may hold null
 * entries, so callers must skip them.
 */
class GetUsersResponse(

    @json.JsonFieldName("items")
    val items: List<Member?>? = null,

    @json.JsonFieldName("meta")
    val meta: ClassesMeta? = null
) {
    /**
     * One chat member entry. Ban, mute, online and access flags are nullable Booleans, so an
     * absent value stays distinct from false and each reader picks its own default.
     */
    data class Member(

        @json.JsonFieldName("banned_at")
        val bannedAt: String? = null,

        @json.JsonFieldName("full_name")
        val fullName: String? = null,

        @json.JsonFieldName("role")
        val role: String? = null,

        @json.JsonFieldName("initials")
        val initials: String? = null,

        @json.JsonFieldName("program_name")
        val programName: String? = null,

        @json.JsonFieldName("id")
        val id: Int? = null,

        @json.JsonFieldName("photo_url")
        val photoUrl: String? = null,

        @json.JsonFieldName("banned")
        val banned: Boolean? = null,

        @json.JsonFieldName("grade_name")
        val gradeName: String? = null,

        @json.JsonFieldName("banned_by")
        val bannedBy: String? = null,

        @json.JsonFieldName("email")
        val email: String? = null,

        @json.JsonFieldName("phone_number")
        val phoneNumber: String? = null,

        @json.JsonFieldName("mobile_phone_number")
        val mobilePhoneNumber: String? = null,

        @json.JsonFieldName("labels")
        val labels: List<LabelsItemResponse>? = null,

        @json.JsonFieldName("access_labels")
        val accessLabels: List<LabelsItemResponse>? = null,

        @json.JsonFieldName("url")
        val url: String? = null,

        @json.JsonFieldName("is_muted")
        val isMuted: Boolean? = null,

        @json.JsonFieldName("is_online")
        val isOnline: Boolean? = null,

        @json.JsonFieldName("no_chat_room_access")
        val noChatRoomAccess: Boolean? = null
    )
}
