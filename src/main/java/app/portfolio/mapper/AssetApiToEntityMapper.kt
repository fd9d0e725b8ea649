/*
 * Converts asset API responses into Asset models. map formats the upload time for display, takes
 * the file type from the filename, maps the preview status and builds the video and audio entities
 * from the asset URL. mapList runs map over a list.
 */
package app.portfolio.mapper

import android.content.Context
import android.net.Uri
import app.audio.AudioPlayingHelper
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.portfolio.data.model.Asset
import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import files.FileTypeManager
import portfolio.VideoResultEntity

object AssetApiToEntityMapper {

    suspend fun map(
        from: AssetResponse,
        dateToDisplayHoldersMapper: TimeZoneParser,
        fileTypeManager: FileTypeManager,
        mediaActionHelper: AudioPlayingHelper,
        ctx: Context
    ): Asset {
        // Null when the response has no upload time or when parseZone returns null for it.
        val createdAt =
            from.uploadedAt?.let { date ->
                dateToDisplayHoldersMapper.parseZone(date)?.let { dt ->
                    DateTimeToDisplayHolder.fromZonedDateTime(dt, ctx)
                }
            }

        // A missing filename becomes empty and is used for the file type, the name and the video.
        val name = from.filename ?: ""

        // Only "pending" and "succeeded" map to a preview status; anything else gives null.
        // Clearing the query turns "a/b.png?x=1" into "a/b.png". A null id gives the video id 0.
        return Asset(
            id = from.id,
            fileType = fileTypeManager.getFileType(name),
            gid = from.gid,
            fileName = name,
            uploadedAt = createdAt,
            fileSize = from.filesize,
            url = from.url,
            previewStatus = when (from.preview?.processingStatus) {
                "pending" -> Asset.PreviewStatus.PENDING
                "succeeded" -> Asset.PreviewStatus.SUCCEED
                else -> null
            },
            previewUrl = from.preview?.url,
            previewUrlWithoutParams = Uri.parse(from.preview?.url ?: "").buildUpon().clearQuery().build().toString(),
            videoEntity = VideoResultEntity(
                id = from.id ?: 0,
                name = name,
                video = Uri.parse(from.url ?: "")
            ),
            audioEntity = mediaActionHelper.createData(
                url = from.url ?: "",
                duration = -1f
            )
        )
    }

    /**
     * A null list gives an empty list; the items are mapped one after another, in order.
     */
    suspend fun mapList(
        from: List<AssetResponse>?,
        dateToDisplayHoldersMapper: TimeZoneParser,
        fileTypeManager: FileTypeManager,
        mediaActionHelper: AudioPlayingHelper,
        ctx: Context
    ): List<Asset> {
        return from?.map {
            map(
                it,
                dateToDisplayHoldersMapper,
                fileTypeManager,
                mediaActionHelper,
                ctx
            )
        } ?: emptyList()
    }
}
