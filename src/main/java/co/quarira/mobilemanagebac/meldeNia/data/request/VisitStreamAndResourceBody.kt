package co.quarira.mobilemanagebac.meldeNia.data.request

import json.JsonFieldName

/**
 * Request body whose one field is serialized under the key "visitable_gid".
 */
data class VisitStreamAndResourceBody(

	@field:JsonFieldName("visitable_gid")
	val visitableGid: String
)
