/*
 * Gson request body wrapping a Membership under the membership key.
 */
package co.quarira.mobilemanagebac.chat.data.entity.request

import com.google.gson.annotations.SerializedName

data class UpdateMembershipBody(
    @SerializedName("membership")
    val membership: Membership
)
