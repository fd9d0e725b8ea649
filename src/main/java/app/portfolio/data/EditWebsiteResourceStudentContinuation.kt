/*
 * Sends a student's edit of a website resource through the resource service and maps the reply
 * with LoggableAssetMapper. The mapped asset is then passed to repository.resolveLinkPreviews,
 * whose return value is the result. Nothing is uploaded here; the links go into the body as given.
 */
package app.portfolio.data

import org.threeten.bp.LocalDateTime
import app.portfolio.mapper.LoggableAssetMapper
import app.ui2.DateFormats
import editrequest.body.EditWebsiteResourceBody

/**
 * Edits a student website resource with its links, without visibility roles or an email flag, and
 * returns the reply as a loggable asset with its link previews resolved.
 */
internal class EditWebsiteResourceStudentContinuation(
    private val loggableId: Int,
    private val repository: PortfolioResourceRepository,
    private val description: String,
    private val title: String,
    private val audioDescriptionUrl: String?,
    private val websiteLinks: List<String>,
    private val addedDateTime: LocalDateTime,
) {
    suspend operator fun invoke() = repository.resourceService.run {
        // Link previews are resolved only after the server has answered and the reply has been
        // mapped. EditWebsiteResourceBody receives its arguments by position, so their order must
        // match its constructor: the id, then description before title, then the audio id, the
        // formatted date, the links and two nulls.
        repository.resolveLinkPreviews(
            LoggableAssetMapper.map(
                updateStudentWebsiteResource(
                    loggableId,
                    EditWebsiteResourceBody(
                        loggableId,
                        description,
                        title,
                        audioDescriptionUrl,
                        DateFormats.serverDateFormatter.format(addedDateTime),
                        websiteLinks,
                        null,
                        null,
                    ),
                ),
                repository.localDateTimeParser,
                repository.timeZoneConfigurationManager,
                repository.dataSource,
                repository.audioPlayingHelper,
                repository.context,
            )
        )
    }
}
