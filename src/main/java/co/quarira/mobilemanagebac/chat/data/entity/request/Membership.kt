/*
 * Gson body fragment carrying one push_preference string for a membership.
 */
package co.quarira.mobilemanagebac.chat.data.entity.request

import com.google.gson.annotations.SerializedName

data class Membership(
    @SerializedName("push_preference")
    val pushPreferences: String
)
