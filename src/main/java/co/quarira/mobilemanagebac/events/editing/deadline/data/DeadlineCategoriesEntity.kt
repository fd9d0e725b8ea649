package co.quarira.mobilemanagebac.events.editing.deadline.data

import serialization.JsonFieldName

/**
 * Every field defaults to null, so a category missing its name still deserializes.
 */
data class DeadlineCategoriesEntity(
    @JsonFieldName("name")   val name: String? = null
)
