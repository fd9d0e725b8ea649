/*
 * Holds the id and title of a unit.
 */
package co.quarira.mobilemanagebac.editFenteRioDetails.data.response

/**
 * Inside this package, this name takes precedence over kotlin.Unit.
 */
data class Unit(

	@com.google.gson.annotations.SerializedName(value = "id")
	val id: Int? = null,

	@com.google.gson.annotations.SerializedName(value = "title")
	val title: String? = null,

)
