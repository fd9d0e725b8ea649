/*
 * Maps a JSON user listing with Gson: an "items" array of members and a "meta" object read into
 * ClassesMeta. Every property is nullable with a null default, so a key missing from the payload
 * ends up null. Both the list and each entry in it may be null, so readers must filter before
 * using members.
 */
package co.quarira.mobilemanagebac.chat.data.entity.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import meta.ClassesMeta

/**
 * A plain class rather than a data class, so two responses compare by identity, not by their items
 * and meta.
 */
class GetUsersResponse(

    @com.google.gson.annotations.SerializedName("items")
    val items: List<Member?>? = null,

    @com.google.gson.annotations.SerializedName("meta")
    val meta: ClassesMeta? = null
) {
    /**
     * One member entry. Ban state is spread over banned, bannedAt and bannedBy, and each of these
     * may be present or absent on its own. The Boolean flags are nullable, so an absent isMuted,
     * isOnline or noChatRoomAccess stays null, and callers must decide how to treat null apart
     * from false.
     */
    data class Member(

        @com.google.gson.annotations.SerializedName("banned_at")
        val bannedAt: String? = null,

        @com.google.gson.annotations.SerializedName("full_name")
        val fullName: String? = null,

        @com.google.gson.annotations.SerializedName("role")
        val role: String? = null,

        @com.google.gson.annotations.SerializedName("initials")
        val initials: String? = null,

        @com.google.gson.annotations.SerializedName("program_name")
        val programName: String? = null,

        @com.google.gson.annotations.SerializedName("id")
        val id: Int? = null,

        @com.google.gson.annotations.SerializedName("photo_url")
        val photoUrl: String? = null,

        @com.google.gson.annotations.SerializedName("banned")
        val banned: Boolean? = null,

        @com.google.gson.annotations.SerializedName("grade_name")
        val gradeName: String? = null,

        @com.google.gson.annotations.SerializedName("banned_by")
        val bannedBy: String? = null,

        @com.google.gson.annotations.SerializedName("email")
        val email: String? = null,

        @com.google.gson.annotations.SerializedName("phone_number")
        val phoneNumber: String? = null,

        @com.google.gson.annotations.SerializedName("mobile_phone_number")
        val mobilePhoneNumber: String? = null,

        @com.google.gson.annotations.SerializedName("labels")
        val labels: List<LabelsItemResponse>? = null,

        @com.google.gson.annotations.SerializedName("access_labels")
        val accessLabels: List<LabelsItemResponse>? = null,

        @com.google.gson.annotations.SerializedName("url")
        val url: String? = null,

        @com.google.gson.annotations.SerializedName("is_muted")
        val isMuted: Boolean? = null,

        @com.google.gson.annotations.SerializedName("is_online")
        val isOnline: Boolean? = null,

        @com.google.gson.annotations.SerializedName("no_chat_room_access")
        val noChatRoomAccess: Boolean? = null
    )
}
