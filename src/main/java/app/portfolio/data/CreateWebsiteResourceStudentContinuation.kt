/*
 * Sends a request to create a website resource for the current student when invoked as a suspend
 * function. Only the formatted start date and the URL are filled in; all other body fields are
 * sent as null.
 */
package app.portfolio.data

import org.threeten.bp.LocalDateTime
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.portfolio.data.request.CreateWebsiteResourceBody

internal class CreateWebsiteResourceStudentContinuation(
  private val startedAt: LocalDateTime,
  private val url: String,
  private val repository: PortfolioResourceRepository,
) : suspend () -> Unit {
  /**
   * Nothing is returned, so callers learn only whether the call finished or threw.
   */
  override suspend operator fun invoke() {
    repository.resourceService.run {
      // The url goes in the urls list, wrapped as a list by listOf.
      createStudentWebsiteResource(
        CreateWebsiteResourceBody(
          null,
          null,
          null,
          DateFormats.serverDateFormatter.format(startedAt),
          listOf(url),
          null,
          null,
        ),
      )
    }
  }
}
