/*
 * Gson model holding one optional original_url string, null when absent.
 */
package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName

data class Favicon(

	@field:SerializedName("original_url")
	val originalUrl: String? = null
)
