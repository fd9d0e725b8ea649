package co.quarira.mobilemanagebac.meldeNia.data.response

import json.JsonFieldName

/**
 * Its single field defaults to null when "original_url" is absent.
 */
data class Favicon(

	@field:JsonFieldName("original_url")
	val originalUrl: String? = null
)
