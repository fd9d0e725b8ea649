/*
 * Wraps the items array; items is null when the key is absent.
 */
package co.quarira.mobilemanagebac.editFenteRioDetails.data.response

data class FenteRioListResponse(

	@com.google.gson.annotations.SerializedName(value = "items")
	val items: List<FenteRioResponse>? = null

)
