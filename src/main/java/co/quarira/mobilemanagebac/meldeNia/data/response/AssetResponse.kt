package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so a response missing any key still deserializes.
 */
data class AssetResponse(

	@field:JsonFieldName("id")
	val id: Int? = null,

	@field:JsonFieldName("asset")
	val asset: FilesItemResponse? = null
)
