/*
 * Gson request body carrying a single unit resource gid string.
 */
package co.quarira.mobilemanagebac.meldeNia.data.request

import com.google.gson.annotations.SerializedName

data class AddUnitResourceToStreamBody(

	@field:SerializedName("unit_resource_gid")
	val unitResourceGid: String
)
