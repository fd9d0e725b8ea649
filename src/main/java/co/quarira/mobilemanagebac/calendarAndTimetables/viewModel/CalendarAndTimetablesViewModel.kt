/*
 * Backs a two-page pager whose page 0 is the calendar and whose every other page is the
 * timetables. initialize starts three independent loads, and their results end up in the public
 * underscore fields and menuEntities. reloadCurrentPage is the only place that turns those fields
 * into the toolbar flags of the UI state, so code that changes them must call it afterwards for
 * the toolbar to follow. The starting page comes from the saved "KEY_TAB" argument, or 0 when it
 * is absent, and onPageSelected switches it later.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.StateViewModel
import app.config.TimeZoneConfigurationManager
import app.network.NativeComponentsRepository
import app.ui2.UserRoleResolver
import calendar.CalendarRepository
import calendar.tasks.FilterState
import calendar.tasks.loadCalendarActions
import calendar.tasks.loadMenu
import calendar.tasks.loadTimetablesActions
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import kotlinx.coroutines.Job
import menu.repository.IconsRepository
import menu.repository.UnionMenuRepository
import org.threeten.bp.LocalDate

/**
 * Shared by the calendar tab and the timetables tab of the calendar screen. Holds the role and
 * union the screen was opened for, the toolbar's action, filter and menu entries of each tab, and
 * the day the timetables show. The loaders live in calendar.tasks.
 */
class CalendarAndTimetablesViewModel(
    val iconsRepository: IconsRepository,
    val nativeComponentsRepository: NativeComponentsRepository,
    val menuRepository: UnionMenuRepository,
    val userRoleResolver: UserRoleResolver,
    val calendarRepository: CalendarRepository,
    timeZoneConfigurationManager: TimeZoneConfigurationManager,
    stateHandle: SavedStateHandle,
) : StateViewModel<CalendarAndTimetablesUiState>(
    CalendarAndTimetablesUiState(currentPage = stateHandle.get<Int>("KEY_TAB") ?: 0)
) {

    /** The same repository under the name the loaders use. */
    val calendarRepo: CalendarRepository get() = calendarRepository

    /** A role passed in the arguments wins over the user's own role. */
    val role: String = stateHandle.get<String>("KEY_ROLE") ?: userRoleResolver.getRoleName().orEmpty()
    /**
     * Both are null when the screen was not opened for a union, and title then falls back to an
     * empty string.
     */
    val unionId: String? = stateHandle.get<String>("KEY_UNION_ID")
    val unionName: String? = stateHandle.get<String>("KEY_UNION_NAME")
    val title: String get() = unionName.orEmpty()

    /** Native component id of the screen; empty when opened without one. */
    val formattedId: String = stateHandle.get<String>("id").orEmpty().replace("-", "_")

    /** Union kind with hyphens as underscores, e.g. "year_groups"; empty outside a union. */
    val formattedUnion: String = stateHandle.get<String>("KEY_UNION").orEmpty().replace("-", "_")

    /** First day the timetables request actions for; moved by the week pager. */
    var initialDate: LocalDate = LocalDate.now(timeZoneConfigurationManager.getTimeZone())

    /** Day shown by the day pager. */
    var currentDate: LocalDate = initialDate

    /** The running timetable-actions load, cancelled when the week changes. */
    var refreshJob: Job? = null

    /**
     * These are public vars written from outside the class; reloadCurrentPage reads whichever list
     * belongs to the selected page.
     */
    var _calendarActions: List<ActionItemResponse> = emptyList()
    var _timetableActions: List<ActionItemResponse> = emptyList()
    /**
     * _hasFilters decides whether the filter icon shows at all; _filtersApplied only chooses
     * between its filtered and unfiltered look.
     */
    var _hasFilters = false
    var _filtersApplied = false
    /**
     * Null and an empty list both hide the menu.
     */
    var menuEntities: List<MenuEntity>? = null

    val calendarActions: List<ActionItemResponse> get() = _calendarActions
    val timetableActions: List<ActionItemResponse> get() = _timetableActions
    val menuItems: List<MenuEntity>? get() = menuEntities

    /**
     * The three loads run concurrently with no fixed finishing order, and only the timetable load
     * keeps its Job, so a week change can cancel it.
     */
    override fun initialize() {
        launchTask { loadCalendarActions() }
        launchTask { loadMenu() }
        refreshJob = launchTask { loadTimetablesActions() }
    }

    /** Selects pager page [page] (0 is the calendar) and updates the toolbar for it. */
    fun onPageSelected(page: Int) {
        // The page goes into the state first because reloadCurrentPage reads currentPage from the
        // state it copies.
        setState { copy(currentPage = page) }
        reloadCurrentPage()
    }

    /**
     * Recomputes the toolbar of the selected page: its actions, the filter icon (calendar tab only)
     * and the union menu.
     */
    fun reloadCurrentPage() {
        setState {
            val isCalendar = currentPage == 0
            copy(
                showActions = (if (isCalendar) _calendarActions else _timetableActions).isNotEmpty(),
                showMenu = !menuEntities.isNullOrEmpty(),
                filterState = when {
                    // For example, the timetables page always gets HIDDEN, while the calendar page
                    // with _hasFilters true and _filtersApplied false gets NOT_FILTERED.
                    !isCalendar || !_hasFilters -> FilterState.HIDDEN
                    _filtersApplied -> FilterState.FILTERED
                    else -> FilterState.NOT_FILTERED
                },
            )
        }
    }
}
