/*
 * Updates a website resource as a teacher and returns it as a mapped asset. invoke builds an edit
 * body and sends it under the resource id and item id. It then maps the response with the
 * repository's parser, time zone manager, data source, audio helper and context, and returns the
 * asset after link previews are resolved.
 */
package app.portfolio.data

import org.threeten.bp.LocalDateTime
import app.portfolio.mapper.LoggableAssetMapper
import app.ui2.DateFormats
import editrequest.body.EditWebsiteResourceBody
import portfolio.LoggableAsset
import portfolio.VisibilityLevel

class EditWebsiteResourceTeacherAction(
    private val resourceId: Int,
    private val itemId: Int,
    private val repository: PortfolioResourceRepository,
    private val audience: VisibilityLevel,
    private val title: String,
    private val description: String,
    private val url: String?,
    private val tags: List<String>,
    private val published: Boolean,
    private val context: LocalDateTime
) {
 suspend operator fun invoke(): LoggableAsset {
  val body = EditWebsiteResourceBody(
   resourceId,
   description,
   title,
   url,
   DateFormats.serverDateFormatter.format(context),
   tags,
   audience.roles,
   published
  )

  // resourceId goes into both the body and the call, while itemId is turned into a String here, so
  // 42 becomes "42".
  val response = repository.resourceService.updateTeacherWebsiteResource(
   resourceId,
   itemId.toString(),
   body
  )
  return repository.resolveLinkPreviews(
   LoggableAssetMapper.map(
    response,
    repository.localDateTimeParser,
    repository.timeZoneConfigurationManager,
    repository.dataSource,
    repository.audioPlayingHelper,
    repository.context
   )
  )

 }
}
