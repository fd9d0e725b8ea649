package co.quarira.mobilemanagebac.quickadd.priviNor.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Items is null, not empty, when the JSON has no "items" key.
 */
data class ShareTargetsResponse(
    @field:JsonFieldName("items")
    val items: List<ShareTargetsItem>? = null,
)
