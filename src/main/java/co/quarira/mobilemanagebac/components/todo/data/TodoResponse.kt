package co.quarira.mobilemanagebac.components.todo.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import meta.ClassesMeta

/**
 * Both fields default to null, so a payload missing either key still parses; items may also
 * contain null entries.
 */
data class TodoResponse(
    @JsonFieldName("meta") val meta: ClassesMeta? = null,
    @JsonFieldName("items") val items: List<TodoResponseItem?>? = null
)
