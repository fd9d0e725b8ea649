package co.quarira.mobilemanagebac.meldeNia.data.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body whose one field is serialized under the key "visitable_gid".
 */
data class VisitStreamAndResourceBody(

	@field:JsonFieldName("visitable_gid")
	val visitableGid: String
)
