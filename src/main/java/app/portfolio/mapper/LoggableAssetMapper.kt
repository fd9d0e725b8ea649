/*
 * Converts one loggable API response into the LoggableAsset model, with display-ready dates, audio
 * playback data and defaulted flags. Nested assets go to AssetApiToEntityMapper and the event goes
 * to EventMapper. Photos, dates, privacy and oral submission are built inline, and the other
 * fields are copied, with missing counts and permissions turned into 0 or false. The object holds
 * no fields, so each call depends only on its arguments.
 */
package app.portfolio.mapper

import android.content.Context
import android.net.Uri
import androidx.activity.ListUtils
import co.quarira.mobilemanagebac.portfolio.data.model.OralSubmission
import co.quarira.mobilemanagebac.portfolio.data.model.PhotoAsset
import co.quarira.mobilemanagebac.portfolio.data.response.LoggableResponse
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import kotlinx.collections.immutable.toPersistentList
import event.mapping.EventMapper
import gradient.toGradientPreset
import app.audio.AudioPlayingHelper
import app.config.TimeZoneConfigurationManager
import app.ui2.DateFormats
import app.ui2.TimeZoneParser
import files.FileTypeManager
import co.quarira.mobilemanagebac.util.extension.parseDate
import portfolio.AssetKind
import portfolio.LoggableAsset
import portfolio.VisibilityLevel
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

object LoggableAssetMapper {

    /**
     * Suspends while mapping nested assets and the event. A missing id becomes 0, an unknown or
     * missing kind label falls back to AssetKind.FILE, and urlsPreviews is always left null for
     * later filling.
     */
    suspend fun map(
        response: LoggableResponse,
        timeZoneParser: TimeZoneParser,
        timeZoneConfigurationManager: TimeZoneConfigurationManager,
        fileTypeManager: FileTypeManager,
        audioPlayingHelper: AudioPlayingHelper,
        context: Context,
    ): LoggableAsset {

        // Null entries are dropped before the list is handed over.
        val assets = AssetApiToEntityMapper.mapList(
            from = response.assets?.filterNotNull(),
            dateToDisplayHoldersMapper = timeZoneParser,
            fileTypeManager = fileTypeManager,
            mediaActionHelper = audioPlayingHelper,
            ctx = context
        )

        // Unlike urls, which stays null when absent, a missing photos list becomes an empty list
        // through orEmpty.
        val photos = response.photos?.filterNotNull()?.map { photoResponse ->
            val photoZonedDateTime =
                photoResponse.uploadedAt?.let { dateAtZoneString ->
                    timeZoneParser.parseZone(dateAtZoneString)
                }
            // uploadedAt is null when the upload time is missing or parseZone yields null.
            val dateTime = photoZonedDateTime?.let {
                DateTimeToDisplayHolder.fromZonedDateTime(
                    zonedDateTime = it,
                    context = context
                )
            }

            // Only the query is stripped, so "a.jpg?token=1" becomes "a.jpg". The full url is
            // still kept in url, and a null url is parsed as an empty string.
            val urlWithoutQuery = Uri.parse(photoResponse.url.orEmpty())
                .buildUpon()
                .clearQuery()
                .build()
                .toString()

            PhotoAsset(
                id = photoResponse.id,
                fileName = photoResponse.filename,
                versions = photoResponse.versions,
                uploadedAt = dateTime,
                url = photoResponse.url,
                urlWithoutParams = urlWithoutQuery,
            )
        }.orEmpty()

        val event = response.event?.let { eventResponse ->
            EventMapper.toEvent(
                model = eventResponse,
                localDateTimeParser = timeZoneParser,
                context = context
            )
        }

        return LoggableAsset(
            id = response.id ?: 0,
            gid = response.gid,
            likesCount = response.likesCount ?: 0,
            commentsCount = response.commentsCount ?: 0,
            connectionsCount = response.connectionsCount ?: 0,
            starred = response.starred ?: false,
            liked = response.liked ?: false,
            title = response.title,
            description = response.description,
            body = response.body,
            createdBy = response.createdBy,
            assets = assets,
            photos = photos,
            urls = response.urls?.filterNotNull(),
            urlsPreviews = null,
            event = event,
            addedDate = response.startDate?.let { startDate ->
                LocalDateTime.of(
                    LocalDate.parse(startDate, DateFormats.serverDateFormatter),
                    LocalTime.of(0, 0)
                )
            },
            addedDateToDisplay = response.startDate?.let { startDate ->
                val date = ZonedDateTime.ofLocal(
                    LocalDateTime.of(
                        startDate.parseDate(),
                        LocalTime.MIDNIGHT
                    ),
                    timeZoneConfigurationManager.getTimeZone(),
                    null
                )
                // The start date is taken as midnight in the configured zone. With a null
                // preferred offset, ThreeTen uses the earlier offset at an overlap and shifts the
                // time forward across a gap. addedDate reads the same string with
                // serverDateFormatter, whereas this uses parseDate.
                date?.let {
                    DateTimeToDisplayHolder.fromZonedDateTime(
                        zonedDateTime = it,
                        context = context
                    )
                }
            },
            createdAt = response.createdAt?.let { createdAt ->
                val zonedDateTime = timeZoneParser.parseZone(createdAt)
                // The creation time stays null when the string cannot be parsed into a zone.
                val dateTime = zonedDateTime?.let {
                    DateTimeToDisplayHolder.fromZonedDateTime(
                        zonedDateTime = it,
                        context = context
                    )
                }
                dateTime
            },
            kind = AssetKind.entries.firstOrNull { it.label == response.kind } ?: AssetKind.FILE,
            gradientPreset = response.preset?.let(::toGradientPreset),
            canEdit = response.canEdit ?: false,
            canLike = response.canLike ?: false,
            canStar = response.canStar ?: false,
            canExport = response.canExport ?: false,
            canComment = response.canComment ?: false,
            link = response.link.orEmpty(),
            exportUrl = response.exportUrl.orEmpty(),
            privacy = when (response.allowedUserRoles?.size ?: 0) {
                // Privacy depends only on how many roles are allowed, not on which ones. No roles
                // or a missing list gives ALL. A count equal to the size of PARENTS_TEACHERS.roles
                // gives PARENTS_TEACHERS, and any other count gives TEACHERS.
                0 -> VisibilityLevel.ALL
                VisibilityLevel.PARENTS_TEACHERS.roles.size -> VisibilityLevel.PARENTS_TEACHERS
                else -> VisibilityLevel.TEACHERS
            },
            audioDescriptionPlayingData = response.audioDescription?.let { audioDescriptionResponse ->
                audioPlayingHelper.createData(
                    url = audioDescriptionResponse.url.orEmpty(),
                    duration = audioDescriptionResponse.blob?.metadata?.duration
                )
            },
            oralSubmission = response.oral?.let { oralNarrationResponse ->
                OralSubmission(
                    audioDescriptionPlayingData = oralNarrationResponse.recording?.let { oralRecording ->
                        audioPlayingHelper.createData(
                            url = oralRecording.url.orEmpty(),
                            duration = oralRecording.duration
                        )
                    },
                    classSimpleResponse = oralNarrationResponse.classObj,
                    labels = ListUtils.toList(response.labels).toPersistentList()
                )
            }
        )
    }

}
