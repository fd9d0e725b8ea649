/*
 * Sends an edited website link to the server. The WEBSITE type is turned into its path segment,
 * and the url goes inside a LinkResource within a LinkResourceItem along with the title and
 * description. The item is then PUT to the resource named by classId, unitId and gid.
 */
package app.data.resource

import app.renvotec.repository.StreamResourceType
import lesson.content.LinkResource
import lesson.content.LinkResourceItem

class EditWebsiteResourceAction(
    private val repository: UnitResourceRepository,
    private val title: String,
    private val description: String,
    private val url: String,
    private val classId: String,
    private val unitId: String,
    private val gid: String
) {
    suspend operator fun invoke() {
        val type = StreamResourceType.WEBSITE
        // classNumber holds a path segment, "websites" for WEBSITE, not a number. A null path ends
        // invoke with no request.
        val classNumber = repository.resourcePathFor(type) ?: return

        val link = LinkResource(
            url = url
        )

        val resourceItem = LinkResourceItem(
            title = title,
            description = description,
            resource = link
        )

        repository.createApi().updateWebsiteResource(
            classId = classId,
            unitId = unitId,
            resourceType = classNumber,
            gid = gid,
            body = resourceItem
        )
    }
}
