package co.quarira.mobilemanagebac.components.todo.data

import com.google.gson.annotations.SerializedName
import meta.ClassesMeta

/**
 * Both fields default to null, so a payload missing either key still parses; items may also
 * contain null entries.
 */
data class TodoResponse(
    @SerializedName("meta") val meta: ClassesMeta? = null,
    @SerializedName("items") val items: List<TodoResponseItem?>? = null
)
