package co.quarira.mobilemanagebac.eventScreen.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Parcelable via Parcelize so it can travel in a Bundle; every field defaults to null, so a
 * missing JSON key never fails parsing.
 */
@Parcelize
data class CriterionsDescriptors(

	@field:JsonFieldName("formative_descriptor")
	val formativeDescriptor: String? = null,

	@field:JsonFieldName("min_value")
	val minValue: Int? = null,

	@field:JsonFieldName("descriptor")
	val descriptor: String? = null,

	@field:JsonFieldName("max_value")
	val maxValue: Int? = null,

	@field:JsonFieldName("id")
	val id: Int? = null,

	@field:JsonFieldName("value")
	val value: String? = null,
) : Parcelable
