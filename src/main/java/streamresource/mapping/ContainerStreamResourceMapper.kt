/*
 * Converts a ContainerResponse into a StreamResource, or returns null when it has no resource
 * payload or its resource type matches no StreamResourceType. The creation time passes through
 * TimeZoneParser and then DateTimeToDisplayHolder, and the nested resource goes to both
 * ResourceMapper and EventMapper.
 */
package streamresource.mapping

import android.content.Context
import android.text.Html
import co.quarira.mobilemanagebac.account.data.RoleEntity
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.meldeNia.data.response.ContainerResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import app.renvotec.repository.StreamResourceType
import app.ui2.TimeZoneParser
import event.mapping.EventMapper
import files.FileTypeManager
import kotlin.random.Random

object ContainerStreamResourceMapper {
    @JvmStatic
    fun toStreamResource(
        model: ContainerResponse,
        localDateTimeParser: TimeZoneParser,
        fileTypeManager: FileTypeManager,
        context: Context,
    ): StreamResource? {
        // A missing createdAt leaves dateTime null instead of ending the mapping.
        val dateTime = model.createdAt?.let {
            localDateTimeParser.parseZone(it)
        }?.let {
            DateTimeToDisplayHolder.fromZonedDateTime(it, context)
        }
        val resourceHolder = model.resource ?: return null
        // A null resourceType is compared as an empty string, and if no enum type matches, the
        // whole result is null.
        val resourceType = StreamResourceType.values()
            .firstOrNull { it.type == model.resourceType.orEmpty() } ?: return null
        // A website whose resource carries a video preview is shown as a video; every other type
        // passes through unchanged.
        val realResourceType = if (resourceType == StreamResourceType.WEBSITE && resourceHolder.videoPreview != null) {
            StreamResourceType.VIDEO
        } else {
            resourceType
        }

        // The id is drawn at random rather than read from the response, so mapping one response
        // twice yields different ids; position is fixed at 0.
        return StreamResource(
            createdAt = dateTime,
            id = Random.nextInt(),
            author = model.author?.let {
                RoleEntity(it.fullName, it.role, it.id, it.photoUrl, it.initials)
            },
            icon = model.icon,
            description = model.description?.let { Html.fromHtml(it, 0).toString() },
            title = model.title,
            starred = model.starred ?: false,
            visited = model.visited ?: false,
            resource = ResourceMapper.toResource(resourceHolder, fileTypeManager, localDateTimeParser),
            resourceType = realResourceType,
            actions = model.actions,
            liked = model.liked ?: false,
            position = 0,
            likesCount = model.likesCount ?: 0,
            messagesCount = model.messagesCount ?: 0,
            gid = model.gid,
            event = EventMapper.toEvent(resourceHolder, localDateTimeParser, context),
        )
    }
}
