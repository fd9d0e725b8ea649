/*
 * Holds the add-goal form state and turns user actions into state copies or one-off events. Both
 * dates start at the current time in the configured time zone, and init then runs initialize,
 * which keeps the action button disabled until the goals guidance check returns. Date rows route
 * through openDatePicker, which picks a date by boundary and emits a picker event. Add and
 * description-edit clicks run the imported submitGoal and editDescription inside scope.
 */
package co.quarira.mobilemanagebac.quickadd.addGoal.viewModel

import addgoal.api.AddGoalRepository
import addgoal2.editDescription
import addgoal2.submitGoal
import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.quickadd.guidance.data.GuidanceManager
import app.config.TimeZoneConfigurationManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import portfolio.itemType.PortfolioItemType
import app.state.ViewStateHolder
import app.ui2.ResourceHelper
import app.ui2.RteManager
import zoom.SessionBoundary

internal class AddGoalViewModel(
    internal val rteManager: RteManager,
    internal val resourceManager: ResourceHelper,
    internal val goalRepository: AddGoalRepository,
    private val guidanceRepository: GuidanceManager,
    timeZoneConfigurationManager: TimeZoneConfigurationManager,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewStateHolder<AddGoalUiState>(
    initialState = AddGoalUiState(
        rteHost = rteManager.shareHost,
        dateAdded = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone()),
        dueDate = LocalDateTime.now(timeZoneConfigurationManager.getTimeZone()),
    ),
) {

    init {
        initialize()
    }

    /**
     * The flag is set before the launch so the first state already disables the button; the
     * coroutine clears it in the same copy that stores hasGuidance, built from the state current
     * at that moment, so a title typed meanwhile is kept.
     */
    override fun initialize() {
        setState(getState().copy(loadingAndActionButtonDisabled = true))
        scope.launch {
            val hasGuidance = guidanceRepository.doesGuidanceExistFor(PortfolioItemType.GOALS)
            setState(
                getState().copy(
                    hasGuidance = hasGuidance,
                    loadingAndActionButtonDisabled = false
                )
            )
        }
    }

    fun openDatePicker(dateType: SessionBoundary) {
        // START selects dateAdded; any other boundary, END included, selects dueDate.
        val dateTime = if (dateType == SessionBoundary.START) getState().dateAdded else getState().dueDate
        val date = dateTime.toLocalDate()
        // A March date has monthValue 3 and is sent as 2, while year and day pass unchanged.
        sendEvent(
            AddGoalEvent.ShowDatePickerDialog(
                dateType,
                date.year,
                // month is passed zero-based
                date.monthValue - 1,
                date.dayOfMonth
            )
        )
    }

    fun onAddClick() {
        scope.launch { submitGoal() }
    }

    /**
     * Typing clears the title error shown by the last submit.
     */
    fun onTitleChanged(title: String) {
        setState(getState().copy(title = title, titleError = ""))
    }

    fun onEditDescriptionClick() {
        scope.launch { editDescription() }
    }

    fun onDescriptionLinkClick(url: String) {
        // The URL is forwarded exactly as received.
        sendEvent(NavigateToUrl(url))
    }

    /**
     * Each date row opens the picker for its own date, whatever boundary the row reports.
     */
    fun onDateAddedClick(selectedValue: LocalDateTime, boundary: SessionBoundary) {
        openDatePicker(SessionBoundary.START)
    }

    /**
     * Both arguments are ignored; the picker always opens on dueDate.
     */
    fun onDueDateClick(selectedValue: LocalDateTime, boundary: SessionBoundary) {
        openDatePicker(SessionBoundary.END)
    }
}
