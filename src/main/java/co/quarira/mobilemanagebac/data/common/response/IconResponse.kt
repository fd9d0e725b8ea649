package co.quarira.mobilemanagebac.data.common.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are non-null, so each icon entry needs an id and url.
 */
data class IconResponse(
    @c_2("id") var id: String,
    @c_2("url") var url: String,
)
