package co.quarira.mobilemanagebac.discussion.data.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Request body whose fields are serialized under the item_gid and symbol keys.
 */
data class ReactionBody(
    @c_2("item_gid") val itemGid: String,
    @c_2("symbol") val symbol: String,
)
