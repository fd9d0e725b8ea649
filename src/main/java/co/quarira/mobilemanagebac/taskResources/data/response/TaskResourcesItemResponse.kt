/*
 * Gson model of one list entry that wraps a task resource container together with the entry's own
 * id, position and creation time.
 */
package co.quarira.mobilemanagebac.taskResources.data.response

import com.google.gson.annotations.SerializedName

data class TaskResourcesItemResponse(
    @SerializedName("task_resource")
    val taskResource: TaskResourceItemContainerResponse? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("position")
    val position: Int? = null
)
