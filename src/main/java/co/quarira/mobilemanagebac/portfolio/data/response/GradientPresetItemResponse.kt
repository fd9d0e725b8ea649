package co.quarira.mobilemanagebac.portfolio.data.response

import wy.c_2

/**
 * All fields are nullable with null defaults, so a preset object missing any key still
 * deserializes instead of failing.
 */
data class GradientPresetItemResponse(

    @c_2("id")
	val id: String? = null,

    @c_2("type")
	val type: String? = null,

    @c_2("properties")
	val properties: PropertiesResponse? = null
)
