package co.quarira.mobilemanagebac.events.editing.deadline.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so a category missing its name still deserializes.
 */
data class DeadlineCategoriesEntity(
    @JsonFieldName("name")   val name: String? = null
)
