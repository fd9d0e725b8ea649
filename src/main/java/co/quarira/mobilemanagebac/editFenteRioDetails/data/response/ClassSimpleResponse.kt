package co.quarira.mobilemanagebac.editFenteRioDetails.data.response

/**
 * Every field defaults to null so a payload missing any key still deserializes.
 */
data class ClassSimpleResponse(

	@json.JsonFieldName(value = "color")
	val color: String? = null,

	@json.JsonFieldName(value = "ends_on")
	val endsOn: String? = null,

	@json.JsonFieldName(value = "name")
	val name: String? = null,

	@json.JsonFieldName(value = "icon")
	val icon: String? = null,

	@json.JsonFieldName(value = "id")
	val id: Int? = null,

	@json.JsonFieldName(value = "starts_on")
	val startsOn: String? = null,

)
