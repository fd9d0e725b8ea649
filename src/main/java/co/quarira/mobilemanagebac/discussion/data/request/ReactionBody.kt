/*
 * Gson serializes this class as a JSON body with item_gid and symbol keys.
 */
package co.quarira.mobilemanagebac.discussion.data.request

import com.google.gson.annotations.SerializedName

data class ReactionBody(
    @SerializedName("item_gid") val itemGid: String,
    @SerializedName("symbol") val symbol: String,
)
