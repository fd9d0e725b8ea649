/*
 * Wraps the category list that Gson parses from an items field.
 */
package co.quarira.mobilemanagebac.events.editing.data

import com.google.gson.annotations.SerializedName

data class CategoriesResponse(
    @SerializedName("items")
    val items: List<CategoryEntity>? = null
)
