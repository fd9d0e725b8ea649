/*
 * Request body that Gson writes as a JSON object with an asset_ids integer array.
 */
package co.quarira.mobilemanagebac.submission.data.api.body

import com.google.gson.annotations.SerializedName

data class AssetIdBody(
    @SerializedName("asset_ids")
    val assetIdList: List<Int>
)
