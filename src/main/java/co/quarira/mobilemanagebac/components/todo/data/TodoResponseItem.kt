package co.quarira.mobilemanagebac.components.todo.data

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so absent keys parse to null rather than failing.
 */
data class TodoResponseItem (

    @JsonFieldName("responsible_group") val responsibleGroup : String? = null,
    @JsonFieldName("id") val id : Int? = null,
    @JsonFieldName("position") val position : Int? = null,
    @JsonFieldName("completed") val completed : Boolean? = null,
    @JsonFieldName("completed_at") val completedAt : String? = null,
    @JsonFieldName("title") val title : String? = null,
    @JsonFieldName("actions") val actions : List<ActionItemResponse?>? = null
)
