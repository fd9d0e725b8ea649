package co.quarira.mobilemanagebac.editFenteRioDetails.data.response

/**
 * Items is null, not empty, when the key is absent.
 */
data class FenteRioListResponse(

	@json.JsonFieldName(value = "items")
	val items: List<FenteRioResponse>? = null

)
