/*
 * Creates a website resource on behalf of a given student when invoked. Unlike the student
 * variant, it sends every captured field, including the title, description, optional audio
 * description id, visibility roles and consent flag.
 */
package app.portfolio.data

import org.threeten.bp.LocalDateTime
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.portfolio.data.request.CreateWebsiteResourceBody
import portfolio.VisibilityLevel

internal class CreateWebsiteResourceTeacherContinuation(
  private val studentId: Int,
  private val repository: PortfolioResourceRepository,
  private val visibilityLevel: VisibilityLevel,
  private val title: String,
  private val description: String,
  private val audioDescriptionId: String?,
  private val urls: List<String>,
  private val startedAt: LocalDateTime,
  private val requiresAudioAndVideoConsent: Boolean,
) : suspend () -> Unit {
  override suspend operator fun invoke() {
    repository.resourceService.run {
      // The student id goes as a string ahead of the body. The start time is formatted with the
      // same server formatter as the student variant, so both create requests carry the same date
      // layout.
      createTeacherWebsiteResource(
        studentId.toString(),
        CreateWebsiteResourceBody(
          description,
          title,
          audioDescriptionId,
          DateFormats.serverDateFormatter.format(startedAt),
          urls,
          visibilityLevel.roles,
          requiresAudioAndVideoConsent,
        ),
      )
    }
  }
}
