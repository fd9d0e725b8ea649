/*
 * Gson request body holding one visitable gid, sent under visitable_gid.
 */
package co.quarira.mobilemanagebac.meldeNia.data.request

import com.google.gson.annotations.SerializedName

data class VisitStreamAndResourceBody(

	@field:SerializedName("visitable_gid")
	val visitableGid: String
)
