package co.quarira.mobilemanagebac.events.editing.task.data.entity

import json.JsonFieldName

/**
 * Wrapper for the category list under the "items" key; it is null when that key is absent.
 */
data class TaskCategoriesResponse(
    @field:JsonFieldName("items")
    val items: List<TaskCategoriesItem>? = null
)
