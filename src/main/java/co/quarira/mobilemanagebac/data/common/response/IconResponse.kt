/*
 * Gson target pairing an icon's id with its url, both declared non-null.
 */
package co.quarira.mobilemanagebac.data.common.response

import com.google.gson.annotations.SerializedName

data class IconResponse(
    @SerializedName("id") var id: String,
    @SerializedName("url") var url: String,
)
