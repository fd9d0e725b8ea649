/*
 * Drives a class attendance screen by keeping all data in one ClassAttendanceUiState, whose inner
 * state holds the list, date, periods and loading flags, and the outer object holds the class
 * response. The union id and role come from the saved state, and the class, rotation days and
 * attendance list come from repositories. Date changes go through selectClosestDate, which moves
 * the date into a term and onto a rotation day that has periods, then restarts the attendance
 * load. All refreshes share one refreshJob, so a newer one cancels the older one.
 */
package co.quarira.mobilemanagebac.attendance.classAttendance.viewModel

import androidx.lifecycle.SavedStateHandle
import classes.ClassesRepositoryImpl
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceCategory
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceItem
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.TermSet
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.quickadd.StringUiData
import components.NativeComponentsRepository
import core.AnalyticsLogger
import core.BaseConst
import app.ui2.ResourceHelper as ResourceManager
import app.ui2.UserRoleResolver as RolesManager
import events.ShowErrorMessageEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapper.AttendanceMapper
import org.threeten.bp.LocalDate
import co.quarira.mobilemanagebac.attendance.classAttendance.viewModel.PeriodSelectedHandler
import portfolio.BrowseStudentProfilePortfolioUiState
import secure.prefs.SecurePrefs as MbSharedPreferences
import reporting.crashReporter
import app.attendance.AttendanceRepository
import resources.ContextProvider
import menu.repository.SessionStore as IconsRepository
import state.ClassAttendanceAction
import state.ClassAttendanceState
import time.TimeProvider
import timber.log.Timber
import base.BaseViewModel
import kotlin.math.abs

class ClassAttendanceViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val nativeComponentsRepository: NativeComponentsRepository,
    private val iconsRepository: IconsRepository,
    private val resourceManager: ResourceManager,
    private val attendanceRepository: AttendanceRepository,
    private val contextProvider: ContextProvider,
    private val classesRepository: ClassesRepositoryImpl,
    mbSharedPreferences: MbSharedPreferences,
    private val analyticsLogger: AnalyticsLogger,
    private val timeProvider: TimeProvider,
    private val attendanceMapper: AttendanceMapper,
    rolesManager: RolesManager
) : BaseViewModel<ClassAttendanceUiState>(ClassAttendanceUiState()) {

    /**
     * Set from outside. While it is null, fetchAttendance and fetchRotationDays return without
     * making a request.
     */
    var programId: Int? = null
    /**
     * Falls back to an empty string when the key is missing. fetchClass then skips its request
     * because the id does not parse as a number.
     */
    private val unionId: String = savedStateHandle.get<String>("KEY_UNION_ID") ?: ""
    private val union: String = (savedStateHandle.get<String>("KEY_UNION") ?: "").replace("-", "_")


    val classId: String = (savedStateHandle.get<String>("KEY_UNION_ID")) ?: ""
    /**
     * Uses the saved-state role first, then the role from rolesManager, then an empty string.
     */
    val role: String =
        savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRole() ?: ""
    /**
     * Holds -1 when the preference has no stored user id.
     */
    private val userId: Int =
        mbSharedPreferences.getInt("user_id", -1)

    /**
     * fetchRotationDays needs this together with programId and does nothing while either is null.
     */
    var termSet: TermSet? = null


    /**
     * Held so that launchDataRefresh can cancel the load it started last.
     */
    private var refreshJob: Job? = null
    /**
     * In init, each emission that differs from the one before it starts a refresh with the loading
     * flag on.
     */
    val events = MutableSharedFlow<String>()
    var student: StudentEntity? = null
    private var isRefreshing: Boolean = false
    private val periodSelectedHandler: PeriodSelectedHandler

    private fun launchDataRefresh(
        showLoading: Boolean = false,
        initial: Boolean = false,
        isRefresh: Boolean = false
    ) {
        // Cancels a previous refresh that is still running so the newest one wins.
        refreshJob?.cancel()
        // The flags are passed by position: showLoading sets loading, initial sets termLoading and
        // isRefresh sets filtersLoading. The load always starts again from page 1.
        refreshJob = viewModelScope.launch {
            updateLoadingFlags(showLoading, initial, isRefresh)
            fetchAttendance(1)
        }
    }

    /**
     * Works in two passes: it first moves the selected date into a term, then picks the rotation
     * day nearest that date that has periods for this class. selectFirstAvailableDate prefers days
     * on or after the date, otherwise on or before. updateDate controls whether the user is told
     * about a date change.
     */
    private fun selectClosestDate(selectFirstAvailableDate: Boolean, updateDate: Boolean) {
        val rotationDays = getState().state.rotationDays
        val periods =
            getState().classResponse?.periods?.filterNotNull() ?: emptyList()
        // Keeps the selected date when it lies inside a term, else takes the nearest term boundary.
        val closestWeekDate: LocalDate? = run {
            val selectedDate = getState().state.selectedDate
            val terms = getState().classResponse?.terms ?: return@run null
            var minDiff = Double.MAX_VALUE
            var closestTermDate: LocalDate? = null
            for (term in terms) {
                val startDate = term?.startDate
                val endDate = term?.endDate
                if (startDate != null && endDate != null) {
                    val start = LocalDate.parse(startDate, BaseConst.serverDateFormatter)
                    val end = LocalDate.parse(endDate, BaseConst.serverDateFormatter)
                    if (!selectedDate.isBefore(start) && !selectedDate.isAfter(end)) {
                        return@run selectedDate
                    }
                    // Example with epoch days: terms 10–20 and 40–50 and a selected day of 30.
                    // Start 10 gives a diff of 20, end 20 gives 10, start 40 also gives 10 but
                    // does not win the tie, and end 50 gives 20, so the result is day 20.
                    val startDiff = abs(selectedDate.toEpochDay() - start.toEpochDay()).toDouble()
                    if (startDiff < minDiff) {
                        closestTermDate = start
                        minDiff = startDiff
                    }
                    val endDiff = abs(selectedDate.toEpochDay() - end.toEpochDay()).toDouble()
                    if (endDiff < minDiff) {
                        closestTermDate = end
                        minDiff = endDiff
                    }
                }
            }
            closestTermDate
        }
        // Reached when the class has no terms, none has both dates, or the class response has not
        // loaded yet.
        if (closestWeekDate == null) {
            Timber.d("No valid date found. for " + getState().state.selectedDate)
            return
        }
        var minDiff = Double.POSITIVE_INFINITY
        var closestDay: Triple<String, String?, List<String?>>? = null
        var fallbackDiff = Double.POSITIVE_INFINITY
        var fallbackDay: Triple<String, String?, List<String?>>? = null
        // Rotation days that no period of this class uses are skipped entirely.
        for (rotationDayMap in rotationDays) {
            val periodsForRotation = periods.filter { it.rotationDay == rotationDayMap.rotationDay }
                .map { it.period }
            if (periodsForRotation.isNotEmpty()) {
                val g = LocalDate.parse(rotationDayMap.date, BaseConst.serverDateFormatter)
                val diff = g.toEpochDay() - closestWeekDate.toEpochDay()
                // Only days on the requested side of the date count as the preferred match.
                if (!selectFirstAvailableDate && diff <= 0L || selectFirstAvailableDate && diff >= 0L) {
                    // Example: target day 20 with rotation days 18 and 21. Backward search picks
                    // 18 (diff -2). Forward search picks 21 (diff 1).
                    val absDiff = abs(diff.toDouble())
                    if (absDiff < minDiff) {
                        closestDay = Triple(rotationDayMap.date, rotationDayMap.rotationDay, periodsForRotation)
                        minDiff = absDiff
                    }
                }
                // Tracks the nearest day on either side. It is used only when no day lies on the
                // preferred side.
                val absDiff = abs(diff.toDouble())
                if (absDiff < fallbackDiff) {
                    fallbackDay = Triple(rotationDayMap.date, rotationDayMap.rotationDay, periodsForRotation)
                    fallbackDiff = absDiff
                }
            }
        }
        val chosenDay = closestDay ?: fallbackDay
        if (chosenDay != null) {
            val newDate = LocalDate.parse(chosenDay.first, BaseConst.serverDateFormatter)
            // The notice is shown only when the date actually moved and the caller asked for
            // updateDate.
            if (newDate != getState().state.selectedDate && updateDate) {
                val message = resourceManager.getString(
                    R.string.attendance_classroom_date_force_switched,
                    BaseConst.serverDateFormatter_MM_DD_YYYY.format(getState().state.selectedDate),
                    BaseConst.serverDateFormatter_MM_DD_YYYY.format(newDate)
                )
                sendEvent(ShowErrorMessageEvent(message, false))
            }
            // The first period of the chosen day becomes the selection. It may be null because
            // only the periods list is filtered for nulls.
            setUiState(
                getState().state.copy(
                    selectedDate = newDate,
                    selectedPeriod = chosenDay.third.firstOrNull(),
                    periods = chosenDay.third.filterNotNull()
                )
            )
            // Refreshes attendance for the new date and period, replacing any refresh still
            // running.
            launchDataRefresh(showLoading = true)
            // The action is emitted after the state change and the refresh start, so receivers see
            // the new date.
            sendEvent(ClassAttendanceAction(newDate))
        } else {
            // With no usable rotation day, the period selection is cleared but the selected date
            // is kept.
            setUiState(getState().state.copy(selectedPeriod = null, periods = emptyList()))
            Timber.d("No valid periods found.")
        }
    }

    /**
     * Replaces only the inner screen state and keeps the outer fields such as classResponse.
     */
    private fun setUiState(uiState: ClassAttendanceState) {
        setState(getState().copy(state = uiState))
    }

    /**
     * Applies a category to one student's record. If the student has no user id, the list of ids
     * sent is empty.
     */
    fun onCategoryChanged(attendance: AttendanceItem, category: AttendanceCategory, force: Boolean) {
        val userIds = listOfNotNull(attendance.user?.id)
        val currentColor = attendance.attendanceCategory?.colorCode
        // Choosing the category that is already set does nothing unless force is true.
        if (currentColor == category.colorCode && !force) return
        viewModelScope.launch {
            submitAttendanceCategory(userIds, category, attendance.notes) {
                val mapped = attendanceMapper.map(
                    attendanceItems = getState().state.items,
                    attendance = attendance,
                    categories = getState().state.categories,
                    userName = attendance.notes,
                    category = category
                )
                // On success, the mapper rebuilds the list with the new category and the
                // filtersLoading flag is cleared.
                setUiState(getState().state.copy(filtersLoading = false, items = mapped))
            }
        }
    }

    private suspend fun fetchRotationDays() {
        val programId = programId ?: return
        val termSetId = termSet?.id ?: return
        val result = attendanceRepository.getRotationDays(programId, termSetId)
        // A failed result leaves the rotation days unchanged and reports nothing.
        result.onSuccess { rotationDays ->
            setUiState(getState().state.copy(rotationDays = rotationDays))
        }
    }

    private suspend fun fetchAttendance(page: Int) {
        // A page-2 request is recorded as a non-fatal exception with the program and union ids,
        // and the request still goes ahead.
        if (page == 2) {
            crashReporter().recordException(
                IllegalArgumentException("Attendance Page 2.ProgramId $programId, class id $unionId ")
            )
        }
        if (programId == null) return
        val date = getFormattedSelectedDate()
        // Sends -1 when no period is selected or its id is not numeric.
        val periodId = getState().state.selectedPeriod?.toIntOrNull() ?: -1
        // An empty search is sent as null rather than as an empty string.
        val searchQuery = getState().state.searchQuery.ifEmpty { null }
        val result = attendanceRepository.getAttendance(unionId, periodId, searchQuery, page, date)
        handleNetworkResult(result, onSuccess = { items ->
            updateLoadingFlags()
            setUiState(getState().state.copy(items = items))
        })
    }

    private suspend fun fetchClass() {
        // A non-numeric union id skips the request.
        val id = unionId.toIntOrNull() ?: return
        val result = classesRepository.getClass(id)
        handleNetworkResult(result, onSuccess = { response ->
            setState(getState().copy(classResponse = response))
        })
    }

    private suspend fun submitAttendanceCategory(
        userIds: List<Int>,
        category: AttendanceCategory,
        notes: String?,
        onSuccess: () -> Unit
    ) {
        updateLoadingFlags(isFiltersLoading = true)
        // The category's color code is what gets sent as the category id.
        val categoryId = category.colorCode ?: return
        val date = getFormattedSelectedDate()
        val periodId = getState().state.selectedPeriod?.toIntOrNull() ?: -1
        // Only the currently selected period is updated, wrapped in a one-item list.
        val result = attendanceRepository.updateAttendance(
            unionId,
            date,
            listOf(periodId),
            notes,
            categoryId,
            userIds
        )
        result.onSuccess { onSuccess() }
    }

    /**
     * Starts the class, rotation-day and first-page attendance loads as separate coroutines, with
     * no ordering among them. Rotation days load only if programId and termSet were set before
     * this runs.
     */
    override fun loadData() {
        viewModelScope.launch {
            viewModelScope.launch { fetchClass() }
            viewModelScope.launch { fetchRotationDays() }
            viewModelScope.launch { fetchAttendance(1) }
        }
    }

    /**
     * Formats the selected date with the server formatter. Attendance requests and updates both
     * use this string.
     */
    fun getFormattedSelectedDate(): String =
        BaseConst.serverDateFormatter.format(getState().state.selectedDate)


    fun resetFilters() {
        val filters = getState().state.filters.copy(isVisible = false)
        setUiState(getState().state.copy(filters = filters))
    }


    /**
     * Overwrites all three flags at once, so any flag not passed is reset to false.
     */
    fun updateLoadingFlags(
        loading: Boolean = false,
        classLoading: Boolean = false,
        isFiltersLoading: Boolean = false
    ) {
        setUiState(
            getState().state.copy(
                termLoading = classLoading,
                filtersLoading = isFiltersLoading,
                loading = loading
            )
        )

    }

    /**
     * Stores the date, then lets selectClosestDate adjust it. refresh is passed as
     * selectFirstAvailableDate and updatePeriodTitle as updateDate.
     */
    fun updateSelectedDate(
        date: LocalDate,
        refresh: Boolean = false,
        updatePeriodTitle: Boolean = false
    ) {
        setUiState(getState().state.copy(selectedDate = date))
        selectClosestDate(refresh, updatePeriodTitle)
    }

    /**
     * Runs after every property above is initialized. It sets the title and period label, builds
     * the period handler, subscribes to events, and only then starts loading.
     */
    init {
        val studentsString = resourceManager.getString(R.string.students)
        val lesson = resourceManager.getString(R.string.period)
        val associateTeacher =
            resourceManager.getString(R.string.additional_homeroom_advisor)
        // The period label comes from preferences, falling back to the localized "period" string.
        val atdFilterSelect = mbSharedPreferences.getString("ATTENDANCE_LESSON_PERIOD", lesson)
        setUiState(
            getState().state.copy(
                title = "${mbSharedPreferences.getString(
                    "ADDITIONAL_HOMEROOM_ADVISOR_TITLE",
                    associateTeacher
                )} $studentsString",
                periodTitle = StringUiData.Value(atdFilterSelect)
            )
        )
        // The handler receives callbacks that turn the loading flag on, load a given attendance
        // page in a new coroutine, and report the current number of items.
        periodSelectedHandler = PeriodSelectedHandler(
            scope = viewModelScope,
            updateLoadingFlags = { updateLoadingFlags(loading = true) },
            fetchAttendanceByType = { index -> viewModelScope.launch { fetchAttendance(index) } },
            getPeriodsSize = { getState().state.items.size }
        )
        events.distinctUntilChanged().onEach {
            launchDataRefresh(showLoading = true)

        }.launchIn(viewModelScope)
        loadData()
    }
}
