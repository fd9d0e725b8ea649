/*
 * Holds one submitted file's details and its available actions, plus a mutable selection flag that
 * lives outside the constructor.
 */
package app.submission.files

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.submission.data.models.Turnitin
import org.threeten.bp.LocalDateTime

data class SubmissionFile(
    val id: Int,
    val fileName: String,
    val url: String,
    val gid: String,
    val uploadDateTime: LocalDateTime?,
    val turnitin: Turnitin?,
    val actions: List<ActionItemResponse>?,
    val fileImage: Int?,
) {
    /**
     * Declared in the body, so the generated equals, hashCode and copy ignore it, and copies start
     * unselected.
     */
    var selected: Boolean = false

    /**
     * Lists every constructor property but leaves out the selection flag.
     */
    override fun toString(): String {
        return "SubmissionFile(id=$id, fileName=$fileName, url=$url, gid=$gid, " +
                "uploadDateTime=$uploadDateTime, turnitin=$turnitin, actions=$actions, fileImage=$fileImage)"
    }
}
