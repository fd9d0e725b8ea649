/*
 * Gson response model pairing an optional integer id with a nested file item; both default to
 * null.
 */
package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName

data class AssetResponse(

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("asset")
	val asset: FilesItemResponse? = null
)
