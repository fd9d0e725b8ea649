package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName

/**
 * A link the server hands out, for example to open an online assessment; null when missing.
 */
data class UrlResponse(
	@SerializedName("url")
	val url: String? = null
)
