/*
 * Gson request body for adding resources: the photo id, asset id and URL lists may each be left
 * null, while title, description and start date must be given.
 */
package co.quarira.mobilemanagebac.quickadd.addResources.data

import com.google.gson.annotations.SerializedName

data class AddResourcesBody(
    @SerializedName("photo_ids")
    val photoIds: List<Int>? = null,

    @SerializedName("asset_ids")
    val assetIds: List<Int>? = null,

    @SerializedName("urls")
    val urls: List<String>? = null,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("start_date")
    val startDate: String,
)
