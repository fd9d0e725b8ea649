/*
 * Describes a file by its ids, FileType, upload time, size text, actions and URLs; sizeWithType
 * joins size and typeName into one string.
 */
package co.quarira.mobilemanagebac.meldeNia.data.model

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import filetype.FileType
import org.threeten.bp.ZonedDateTime

data class FileResource(
    val id: Int?,
    val gid: String?,
    val typeName: String?,
    val type: FileType,
    val name: String,
    val uploadedAt: ZonedDateTime?,
    val icon: String?,
    val size: String?,
    val actions: List<ActionItemResponse>?,
    val url: String?,
    val urlWithoutParams: String?,
) {
    /**
     * A null part prints as the text null, so size "2 MB" with typeName null gives "2 MB null".
     */
    val sizeWithType: String get() = "$size $typeName"
}
