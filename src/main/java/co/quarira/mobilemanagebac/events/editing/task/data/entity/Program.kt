/*
 * Gson reads a program object into this model, with one nullable field per snake_case key and its
 * style as a nested LabelsStyle.
 */
package co.quarira.mobilemanagebac.events.editing.task.data.entity

import co.quarira.mobilemanagebac.data.common.response.LabelsStyle
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null when the JSON omits it.
 */
data class Program(
    @field:SerializedName("features")
    val features: List<String>? = null,

    @field:SerializedName("code")
    val code: String? = null,

    @field:SerializedName("style")
    val style: LabelsStyle? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("icon")
    val icon: String? = null,

    @field:SerializedName("short_name")
    val shortName: String? = null
)
