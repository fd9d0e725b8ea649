/*
 * Gson reads the category list from the JSON "items" key; it is null if the key is absent.
 */
package co.quarira.mobilemanagebac.events.editing.task.data.entity

import com.google.gson.annotations.SerializedName

data class TaskCategoriesResponse(
    @field:SerializedName("items")
    val items: List<TaskCategoriesItem>? = null
)
