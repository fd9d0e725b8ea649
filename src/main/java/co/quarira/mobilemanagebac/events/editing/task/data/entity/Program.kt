package co.quarira.mobilemanagebac.events.editing.task.data.entity

import co.quarira.mobilemanagebac.data.common.response.LabelsStyle
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Program details within the assessment framework. Each field defaults to null so that absent keys
 * still deserialize.
 */
data class Program(
    @field:JsonFieldName("features")
    val features: List<String>? = null,

    @field:JsonFieldName("code")
    val code: String? = null,

    @field:JsonFieldName("style")
    val style: LabelsStyle? = null,

    @field:JsonFieldName("name")
    val name: String? = null,

    @field:JsonFieldName("icon")
    val icon: String? = null,

    @field:JsonFieldName("short_name")
    val shortName: String? = null
)
