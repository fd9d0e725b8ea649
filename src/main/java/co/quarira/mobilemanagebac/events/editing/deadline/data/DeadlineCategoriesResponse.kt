/*
 * Gson wrapper for the list of deadline categories under the JSON key items; the list is null if
 * that key is absent.
 */
package co.quarira.mobilemanagebac.events.editing.deadline.data

import com.google.gson.annotations.SerializedName

data class DeadlineCategoriesResponse(
    @SerializedName("items")   val items: MutableList<DeadlineCategoriesEntity>? = null
)
