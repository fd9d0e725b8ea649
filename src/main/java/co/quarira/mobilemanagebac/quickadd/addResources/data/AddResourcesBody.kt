package co.quarira.mobilemanagebac.quickadd.addResources.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body for adding resources. The three id and url lists default to null, so any kind of
 * attachment may be left out, while title, description and start date must always be given.
 */
data class AddResourcesBody(
    @JsonFieldName("photo_ids")
    val photoIds: List<Int>? = null,

    @JsonFieldName("asset_ids")
    val assetIds: List<Int>? = null,

    @JsonFieldName("urls")
    val urls: List<String>? = null,

    @JsonFieldName("title")
    val title: String,

    @JsonFieldName("description")
    val description: String,

    @JsonFieldName("start_date")
    val startDate: String,
)
