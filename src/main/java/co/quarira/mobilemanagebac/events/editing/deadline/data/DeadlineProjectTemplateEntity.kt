/*
 * Gson model of a project template, with an id and a title. selected has no SerializedName, so
 * Gson matches it by its own name, and it stays false unless the JSON has a selected key.
 */
package co.quarira.mobilemanagebac.events.editing.deadline.data

import com.google.gson.annotations.SerializedName

data class DeadlineProjectTemplateEntity(
    @SerializedName("id")      val id: String? = null,
    @SerializedName("title")   val title: String? = null,
    val selected: Boolean = false
)
