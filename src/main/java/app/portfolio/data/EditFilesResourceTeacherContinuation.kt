/*
 * Teacher version of the file-resource edit. It hands the files to the repository for asset ids,
 * then updates the resource under the given teacher id with visibility roles and a notification
 * flag. The response is mapped into a loggable asset, which becomes the result of invoke.
 */
package app.portfolio.data

import org.threeten.bp.LocalDateTime
import app.portfolio.mapper.LoggableAssetMapper
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.data.entity.FileAsset
import editrequest.body.EditFilesResourceBody
import portfolio.VisibilityLevel

internal class EditFilesResourceTeacherContinuation(
  private val resourceId: Int,
  private val teacherId: Int,
  private val repository: PortfolioResourceRepository,
  private val visibilityLevel: VisibilityLevel,
  private val title: String,
  private val description: String,
  private val url: String?,
  private val files: List<FileAsset>,
  private val startedAt: LocalDateTime,
  private val requiresAudioAndVideoConsent: Boolean,
) {
  /**
   * requiresAudioAndVideoConsent is sent as notifyViaEmail. The teacher id goes as a string after
   * the resource id. uploadFileAssets, called with false, finishes inside body construction,
   * before the update request starts.
   */
  suspend operator fun invoke() = repository.resourceService.run {
    // Mapping uses the same repository helpers as the student file edit, so both variants return
    // assets built the same way.
    LoggableAssetMapper.map(
      response = updateTeacherFileResource(
        resourceId,
        teacherId.toString(),
        EditFilesResourceBody(
          id = resourceId,
          title = title,
          description = description,
          audioDescriptionId = url,
          addedDate = DateFormats.serverDateFormatter.format(startedAt),
          assetIds = repository.uploadFileAssets(files, false),
          allowedUserRoles = visibilityLevel.roles,
          notifyViaEmail = requiresAudioAndVideoConsent,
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
