/*
 * Holds one file record mapped from JSON by Gson, where every field is nullable and stays null
 * when its key is missing.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName

data class Asset(

	@SerializedName("filename")
	val filename: String? = null,

	@SerializedName("uploaded_at")
	val uploadedAt: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("url")
	val url: String? = null
)
