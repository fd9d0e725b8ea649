package co.quarira.mobilemanagebac.chat.data.entity.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Nests the membership under a membership key in the request body.
 */
data class UpdateMembershipBody(
    @c_2("membership")
    val membership: Membership
)
