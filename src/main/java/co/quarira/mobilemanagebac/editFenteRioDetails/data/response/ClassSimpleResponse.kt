/*
 * Holds the class summary embedded in a FenteRioResponse.
 */
package co.quarira.mobilemanagebac.editFenteRioDetails.data.response

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor, and any JSON key
 * missing from the response leaves its field null.
 */
data class ClassSimpleResponse(

	@com.google.gson.annotations.SerializedName(value = "color")
	val color: String? = null,

	@com.google.gson.annotations.SerializedName(value = "ends_on")
	val endsOn: String? = null,

	@com.google.gson.annotations.SerializedName(value = "name")
	val name: String? = null,

	@com.google.gson.annotations.SerializedName(value = "icon")
	val icon: String? = null,

	@com.google.gson.annotations.SerializedName(value = "id")
	val id: Int? = null,

	@com.google.gson.annotations.SerializedName(value = "starts_on")
	val startsOn: String? = null,

)
