package co.quarira.mobilemanagebac.events.editing.deadline.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The selected flag has no JSON field name, so it carries no server key and defaults to false.
 */
data class DeadlineProjectTemplateEntity(
    @JsonFieldName("id")      val id: String? = null,
    @JsonFieldName("title")   val title: String? = null,
    val selected: Boolean = false
)
