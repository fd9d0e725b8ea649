/*
 * Maps the JSON "actionlinks" array into a nullable list of link entries.
 */
package co.quarira.mobilemanagebac.data.entity

import com.google.gson.annotations.SerializedName

data class ActionResponse(

	@field:SerializedName("actionlinks")
	val actionLinks: List<ActionLinksItem>? = null
)
