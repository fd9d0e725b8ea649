/*
 * Edits a student's file resource and returns the updated asset. When invoked, it hands the files
 * to the repository, sends the edited body with the resulting asset ids to the service, and maps
 * the response into a loggable asset. The body's roles and email fields stay null on this student
 * path.
 */
package app.portfolio.data

import org.threeten.bp.LocalDateTime
import app.portfolio.mapper.LoggableAssetMapper
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.data.entity.FileAsset
import editrequest.body.EditFilesResourceBody

internal class EditFilesResourceStudentContinuation(
  private val resourceId: Int,
  private val repository: PortfolioResourceRepository,
  private val title: String,
  private val description: String,
  private val url: String?,
  private val files: List<FileAsset>,
  private val startedAt: LocalDateTime,
) {
  /**
   * uploadFileAssets runs while the body is built, so it completes before the update request is
   * sent. Its second argument is always false here. The nullable url is sent in the
   * audioDescriptionId field.
   */
  suspend operator fun invoke() = repository.resourceService.run {
    // The result of invoke is whatever the mapper returns. The time zone parser and manager, file
    // type source, audio helper and context all come from the repository.
    LoggableAssetMapper.map(
      response = updateStudentFileResource(
        resourceId,
        EditFilesResourceBody(
          id = resourceId,
          title = title,
          description = description,
          audioDescriptionId = url,
          addedDate = DateFormats.serverDateFormatter.format(startedAt),
          assetIds = repository.uploadFileAssets(files, false),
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
