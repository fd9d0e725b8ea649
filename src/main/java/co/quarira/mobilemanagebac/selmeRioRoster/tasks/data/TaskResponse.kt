/*
 * Top-level Gson shape of a task list: a meta block plus task items, both nullable.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.tasks.data

import com.google.gson.annotations.SerializedName
import meta.ClassesMeta

data class TaskResponse(

    @SerializedName("meta")
    val meta: ClassesMeta? = null,

    @SerializedName("items")
    val items: List<TaskItem>? = null

)
