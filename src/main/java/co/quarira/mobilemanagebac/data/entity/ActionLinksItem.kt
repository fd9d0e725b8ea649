/*
 * Gson-mapped link entry with a name, href and title; fields missing from JSON stay null.
 */
package co.quarira.mobilemanagebac.data.entity

import com.google.gson.annotations.SerializedName

data class ActionLinksItem(

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("href")
	val href: String? = null,

	@field:SerializedName("title")
	val title: String? = null
)
