/*
 * Converts one MeldeNiaItemResponse into a StreamResource by reading its nested container. It
 * returns null when the container, its resource payload or a matching StreamResourceType is
 * missing. The steps match the container mapper, except that the id comes from the item and the
 * caller supplies the list position.
 */
package streamresource.mapping

import android.content.Context
import android.text.Html
import co.quarira.mobilemanagebac.account.data.RoleEntity
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.meldeNia.data.response.MeldeNiaItemResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import app.renvotec.repository.StreamResourceType
import app.ui2.TimeZoneParser
import event.mapping.EventMapper
import files.FileTypeManager

object StreamResourceMapper {
    @JvmStatic
    fun toStreamResource(
        model: MeldeNiaItemResponse,
        localDateTimeParser: TimeZoneParser,
        fileTypeManager: FileTypeManager,
        context: Context,
        position: Int,
    ): StreamResource? {
        // Every other field is read from the container, so an item without one cannot be shown and
        // is dropped as null.
        val container = model.container ?: return null
        val dateTime = container.createdAt?.let {
            localDateTimeParser.parseZone(it)
        }?.let {
            DateTimeToDisplayHolder.fromZonedDateTime(it, context)
        }
        val resourceHolder = container.resource ?: return null
        // The type lookup compares each enum's type string to the container's value, treating null
        // as an empty string.
        val resourceType = StreamResourceType.values().firstOrNull { it.type == container.resourceType.orEmpty() } ?: return null
        // Websites with a video preview on their resource are reclassified as video.
        val realResourceType = if (resourceType == StreamResourceType.WEBSITE && resourceHolder.videoPreview != null) {
            StreamResourceType.VIDEO
        } else {
            resourceType
        }

        // The counts and flags below default to 0 or false when null, but id and position are
        // passed through exactly as given.
        return StreamResource(
            createdAt = dateTime,
            id = model.id,
            author = container.author
                ?.let { RoleEntity(it.fullName, it.role, it.id, it.photoUrl, it.initials) },
            icon = container.icon,
            description = container.description?.let { Html.fromHtml(it, 0).toString() },
            title = container.title,
            starred = container.starred ?: false,
            visited = container.visited ?: false,
            resource = ResourceMapper.toResource(resourceHolder, fileTypeManager, localDateTimeParser),
            resourceType = realResourceType,
            actions = container.actions,
            liked = container.liked ?: false,
            position = position,
            likesCount = container.likesCount ?: 0,
            messagesCount = container.messagesCount ?: 0,
            gid = container.gid,
            event = EventMapper.toEvent(resourceHolder, localDateTimeParser, context),
        )
    }
}
