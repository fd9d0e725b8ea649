package co.quarira.mobilemanagebac.meldeNia.data.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body whose one field is serialized under the key "unit_resource_gid".
 */
data class AddUnitResourceToStreamBody(

	@field:JsonFieldName("unit_resource_gid")
	val unitResourceGid: String
)
