/*
 * Holds one descriptor entry that Gson parses from JSON. Through @Parcelize it can also be passed
 * between Android components inside a Bundle or Intent.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Here the numeric bounds are read as Int. Any key missing from the JSON leaves its property null.
 */
@Parcelize
data class CriterionsDescriptors(

	@field:SerializedName("formative_descriptor")
	val formativeDescriptor: String? = null,

	@field:SerializedName("min_value")
	val minValue: Int? = null,

	@field:SerializedName("descriptor")
	val descriptor: String? = null,

	@field:SerializedName("max_value")
	val maxValue: Int? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("value")
	val value: String? = null,
) : Parcelable
