/*
 * Adds a website link to the portfolio timeline. If an asset number is set, the link is passed on
 * in an attachment event with no URIs. Otherwise a website resource is created. Success reloads
 * the first timeline page, while failure clears loading and reports the exception message.
 */
package portfolio.timeline.async

import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import app.portfolio.data.CreateWebsiteResourceStudentContinuation
import portfolio.AssetKind
import app.route.ErrorMessage

class LinkAddedJob(
    private val viewModel: PortfolioTimelineViewModel,
    private val link: String
) {
    suspend fun execute() {
        viewModel.assetNumber
            ?.also { assetNo ->
                viewModel.sendEvent(AssetAttachment(assetNo, AssetKind.WEBSITE, emptyList(), link))
                return
            }

        viewModel.setState(viewModel.state.copy(loading = true))

        // startedAt is the current local time in the configured time zone rather than the device
        // default.
        executeRequest(
            CreateWebsiteResourceStudentContinuation(
                startedAt = org.threeten.bp.LocalDateTime.now(viewModel.timeZoneConfigurationManager.getTimeZone()),
                url = link,
                repository = viewModel.portfolioResourceRepository
            )
        )
            .doOnSuccess { viewModel.loadTimelineResourceList(1) }
            .doOnError {
                // Only the error path clears loading here; the success path goes straight to the
                // reload.
                viewModel.setState(viewModel.state.copy(loading = false))
                viewModel.sendEvent(ErrorMessage(it.message ?: ""))
            }
    }
}
