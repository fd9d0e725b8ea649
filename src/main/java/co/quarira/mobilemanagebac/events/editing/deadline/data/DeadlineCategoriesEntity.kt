/*
 * Gson model for one deadline category, holding only its name, which stays null when the JSON
 * omits it.
 */
package co.quarira.mobilemanagebac.events.editing.deadline.data

import com.google.gson.annotations.SerializedName

data class DeadlineCategoriesEntity(
    @SerializedName("name")   val name: String? = null
)
