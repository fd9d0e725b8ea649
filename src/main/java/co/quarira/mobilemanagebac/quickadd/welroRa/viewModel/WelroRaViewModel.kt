/*
 * Drives the reflection quick-add form over WelroRaUiState: the initial state takes the RTE share
 * host and the current time in the configured zone, then init checks whether reflection guidance
 * exists. Title edits update state, link and date taps send one-shot events, and add and
 * edit-description run imported routines in scope.
 */
package co.quarira.mobilemanagebac.quickadd.welroRa.viewModel

import co.quarira.mobilemanagebac.quickadd.guidance.data.GuidanceManager
import app.config.TimeZoneConfigurationManager
import org.threeten.bp.LocalDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import portfolio.itemType.PortfolioItemType
import app.reflection.WelroRaRepository
import app.state.ViewStateHolder
import app.ui2.ResourceHelper
import app.ui2.RteManager
import app.route.NavigateToUrl
import quickadd.welrora.DateSelection
import quickadd.welrora.onAddClick as postReflection
import quickadd.welrora.onEditDescriptionClick as editDescription
import zoom.SessionBoundary

class WelroRaViewModel(
    val rteManager: RteManager,
    val resourceManager: ResourceHelper,
    val configStore: WelroRaRepository,
    private val guidanceRepository: GuidanceManager,
    timeZoneConfigurationManager: TimeZoneConfigurationManager,
    private val defaultDispatcher: CoroutineDispatcher,
) : ViewStateHolder<WelroRaUiState>(
    WelroRaUiState(
        rteHost = rteManager.shareHost,
        dateAdded = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone()),
    )
) {

    init {
        initialize()
    }

    override fun initialize() {
        // Set before launching so the flag is already on while the guidance lookup runs; the
        // coroutine clears it together with hasGuidance.
        updateState { copy(loadingAndActionButtonDisabled = true) }
        scope.launch {
            val hasGuidance = guidanceRepository.doesGuidanceExistFor(
                itemType = PortfolioItemType.REFLECTIONS
            )
            updateState {
                copy(
                    hasGuidance = hasGuidance,
                    loadingAndActionButtonDisabled = false
                )
            }
        }
    }

    fun onAddClick() {
        // Posting runs in scope asynchronously; this returns before the imported routine finishes.
        scope.launch { postReflection() }
    }

    /**
     * The title is optional, so typing only stores it.
     */
    fun onTitleChanged(title: String) {
        updateState { copy(title = title) }
    }

    fun onEditDescriptionClick() {
        scope.launch { editDescription() }
    }

    fun onDescriptionLinkClick(url: String) {
        // Link taps leave state untouched and only emit navigation.
        sendEvent(NavigateToUrl(url))
    }

    /**
     * Opens the picker on the current date added; DatePicker months are zero-based.
     */
    fun onDateAddedClick(selectedValue: LocalDateTime, boundary: SessionBoundary) {
        val date = state.dateAdded.toLocalDate()
        // Reads state.dateAdded; for example a date in March is sent as month index 2 with its day
        // unchanged.
        sendEvent(DateSelection(date.year, date.monthValue - 1, date.dayOfMonth))
    }
}
