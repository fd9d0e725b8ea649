package co.quarira.mobilemanagebac.chat.data.entity.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Request wrapper sent under the push_preference key; the value is passed through unchecked.
 */
data class Membership(
    @c_2("push_preference")
    val pushPreferences: String
)
