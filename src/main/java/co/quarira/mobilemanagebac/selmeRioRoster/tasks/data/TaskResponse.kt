package co.quarira.mobilemanagebac.selmeRioRoster.tasks.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import meta.ClassesMeta

/**
 * Either part may be absent; items is null, not empty, then.
 */
data class TaskResponse(

    @JsonFieldName("meta")
    val meta: ClassesMeta? = null,

    @JsonFieldName("items")
    val items: List<TaskItem>? = null

)
