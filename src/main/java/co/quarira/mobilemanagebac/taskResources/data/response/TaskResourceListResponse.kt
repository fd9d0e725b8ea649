/*
 * Gson wrapper for the "items" array; a missing key leaves an empty list.
 */
package co.quarira.mobilemanagebac.taskResources.data.response

import com.google.gson.annotations.SerializedName

data class TaskResourceListResponse(
    @SerializedName("items")
    val items: List<TaskResourcesItemResponse> = emptyList(),
)
