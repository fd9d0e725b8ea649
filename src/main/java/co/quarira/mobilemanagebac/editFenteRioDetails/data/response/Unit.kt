package co.quarira.mobilemanagebac.editFenteRioDetails.data.response

/**
 * The name shadows kotlin.Unit inside this package.
 */
data class Unit(

	@json.JsonFieldName(value = "id")
	val id: Int? = null,

	@json.JsonFieldName(value = "title")
	val title: String? = null,

)
