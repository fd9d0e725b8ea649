/*
 * Gson wrapper for share targets; items is null if absent.
 */
package co.quarira.mobilemanagebac.quickadd.priviNor.data

import com.google.gson.annotations.SerializedName

data class ShareTargetsResponse(
    @field:SerializedName("items")
    val items: List<ShareTargetsItem>? = null,
)
