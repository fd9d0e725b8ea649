/*
 * Copies an EventResourceResponse into a Resource, mostly field by field, with url taking
 * externalUrl when it is present. Asset and photo lists both become FileResource entries whose
 * urlWithoutParams is the url with its query string cleared. A null list on either side becomes an
 * empty list, and the given TimeZoneParser converts upload times.
 */
package streamresource.mapping

import android.net.Uri
import androidx.activity.ListUtils
import co.quarira.mobilemanagebac.meldeNia.data.model.FileResource
import co.quarira.mobilemanagebac.meldeNia.data.model.Resource
import co.quarira.mobilemanagebac.meldeNia.data.response.EventResourceResponse
import filetype.FileType
import app.ui2.TimeZoneParser
import files.FileTypeManager

object ResourceMapper {
    @JvmStatic
    fun toResource(
        response: EventResourceResponse,
        fileTypeManager: FileTypeManager,
        localDateTimeParser: TimeZoneParser,
    ) = Resource(
        endAt = response.endAt,
        groupName = response.groupName,
        fgcolor = response.fgcolor,
        groupType = response.groupType,
        type = response.type,
        startAt = response.startAt,
        url = response.externalUrl ?: response.url,
        labels = ListUtils.toList(response.labels),
        bgcolor = response.bgcolor,
        groupId = response.groupId,
        name = response.name,
        allDay = response.allDay,
        id = response.id,
        gid = response.gid,
        category = response.category,
        actions = response.actions,
        dropboxId = response.dropboxId,
        body = response.body,
        fileResources = response.assets?.mapNotNull {
            // Asset entries without a nested asset are dropped by mapNotNull, so the output list
            // can be shorter than the response list.
            val asset = it.asset ?: return@mapNotNull null
            // The file type is chosen from the filename alone; a null filename is matched as an
            // empty string.
            val fileType = FileTypeManager.fromFilename(asset.filename.orEmpty())

            // urlWithoutParams is built by reparsing the url and clearing its query, so a url of
            // a/b.pdf?t=1 yields a/b.pdf.
            FileResource(
                id = it.id,
                gid = asset.gid,
                typeName = asset.filetype,
                type = fileType,
                name = asset.filename.orEmpty(),
                uploadedAt = asset.uploadedAt?.let { localDateTimeParser.parseZone(it) },
                icon = asset.icon,
                size = asset.fileSize,
                actions = asset.actions,
                url = asset.url,
                urlWithoutParams = Uri.parse(asset.url.orEmpty()).buildUpon().clearQuery().build().toString(),
            )
        }.orEmpty(),
        photos = response.photos?.map {
            // Photos are always typed as images, and they have no gid, size, icon or actions, so
            // those fields are filled with null or empty values.
            val fileType = FileType.IMAGE
            FileResource(
                id = it.id,
                gid = null,
                typeName = "",
                type = fileType,
                name = it.filename.orEmpty(),
                uploadedAt = localDateTimeParser.parseZone(it.uploadedAt),
                icon = null,
                size = null,
                actions = emptyList(),
                url = it.url,
                urlWithoutParams = Uri.parse(it.url.orEmpty()).buildUpon().clearQuery().build().toString(),
            )
        } ?: emptyList(),
        preview = response.preview,
        videoPreview = response.videoPreview,
        oscFlashcardIdList = response.flashCards,
    )
}
