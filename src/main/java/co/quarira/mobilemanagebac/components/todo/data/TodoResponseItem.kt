package co.quarira.mobilemanagebac.components.todo.data

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an item with missing keys still maps, leaving those fields
 * null.
 */
data class TodoResponseItem (

    @SerializedName("responsible_group") val responsibleGroup : String? = null,
    @SerializedName("id") val id : Int? = null,
    @SerializedName("position") val position : Int? = null,
    @SerializedName("completed") val completed : Boolean? = null,
    @SerializedName("completed_at") val completedAt : String? = null,
    @SerializedName("title") val title : String? = null,
    @SerializedName("actions") val actions : List<ActionItemResponse?>? = null
)
