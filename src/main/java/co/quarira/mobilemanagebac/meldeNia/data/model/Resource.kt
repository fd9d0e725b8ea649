/*
 * Immutable record of one resource's fields, all nullable, so callers must handle any field being
 * absent. Its only behaviour is copyWithPreview, which builds a new instance with a replaced
 * preview and leaves the receiver unchanged.
 */
package co.quarira.mobilemanagebac.meldeNia.data.model

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.meldeNia.data.response.PreviewResponse

data class Resource(
    val endAt: String?,
    val groupName: String?,
    val fgcolor: String?,
    val groupType: String?,
    val type: String?,
    val startAt: String?,
    val url: String?,
    val labels: List<LabelItemEntity>?,
    val bgcolor: String?,
    val groupId: Int?,
    val name: String?,
    val allDay: Boolean?,
    val id: Int?,
    val gid: String?,
    val category: String?,
    val actions: List<ActionItemResponse>?,
    val dropboxId: Int?,
    val body: String?,
    val photos: List<FileResource>?,
    val fileResources: List<FileResource>?,
    val preview: PreviewResponse?,
    val videoPreview: String?,
    val oscFlashcardIdList: List<Int>?
) {
    /**
     * Passing null clears the preview in the returned copy. Every other field, including the list
     * references, is carried over by the data class copy.
     */
    fun copyWithPreview(response: PreviewResponse?): Resource {
        return copy(preview = response)
    }
}
