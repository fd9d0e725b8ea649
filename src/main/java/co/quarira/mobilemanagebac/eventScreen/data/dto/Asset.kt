package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so a payload missing any key still deserializes.
 */
data class Asset(

	@JsonFieldName("filename")
	val filename: String? = null,

	@JsonFieldName("uploaded_at")
	val uploadedAt: String? = null,

	@JsonFieldName("id")
	val id: Int? = null,

	@JsonFieldName("url")
	val url: String? = null
)
