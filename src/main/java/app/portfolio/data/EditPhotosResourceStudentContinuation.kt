/*
 * Builds the edit request for one student photo resource and sends it through the repository's
 * resource service. The reply is converted with LoggableAssetMapper, using the repository's date
 * parser, time-zone settings, file-type source, audio helper and context. The images are uploaded
 * while the request body is being built, so the upload happens before the update call.
 */
package app.portfolio.data

import org.threeten.bp.LocalDateTime
import app.portfolio.mapper.LoggableAssetMapper
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.data.entity.FileAsset
import editrequest.body.EditPhotosResourceBody

/**
 * Edits a student photo resource: uploads the new photos, then sends their ids without visibility
 * roles or an email flag, and maps the server's reply into a loggable asset.
 */
internal class EditPhotosResourceStudentContinuation(
    private val loggableId: Int,
    private val repository: PortfolioResourceRepository,
    private val description: String,
    private val title: String,
    private val audioDescriptionUrl: String?,
    private val images: List<FileAsset>,
    private val addedDateTime: LocalDateTime,
) {
    /**
     * run makes the resource service the receiver, so updateStudentPhotoResource is called on it,
     * and loggableId goes in both the path argument and the body id. Arguments are evaluated in
     * order, so addedDateTime is formatted and the images are uploaded before the update is sent;
     * if the upload throws, no update request goes out.
     */
    suspend operator fun invoke() = repository.resourceService.run {
        LoggableAssetMapper.map(
            response = updateStudentPhotoResource(
                loggableId,
                EditPhotosResourceBody(
                    id = loggableId,
                    title = title,
                    description = description,
                    audioDescriptionId = audioDescriptionUrl,
                    addedDate = DateFormats.serverDateFormatter.format(addedDateTime),
                    photoIds = repository.uploadFileAssets(images, true),
                    allowedUserRoles = null,
                    notifyViaEmail = null,
                ),
            ),
            timeZoneParser = repository.localDateTimeParser,
            timeZoneConfigurationManager = repository.timeZoneConfigurationManager,
            fileTypeManager = repository.dataSource,
            audioPlayingHelper = repository.audioPlayingHelper,
            context = repository.context,
        )
    }
}
