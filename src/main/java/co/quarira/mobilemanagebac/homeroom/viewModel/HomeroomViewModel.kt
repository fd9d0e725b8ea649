/*
 * Drives a homeroom screen that combines attendance taking and advisory comments for one chosen
 * program. Choosing a program persists its uid, resolves the term and term set that contain the
 * selected date, then loads the attendance summary and the advisory comments for that term.
 * Attendance rows come in pages through the Paginator, and every refresh goes through
 * scheduleRefresh so that at most one runs at a time. Changing the date first stores it, then may
 * move it to a rotation day before a refresh. The chosen program, current term and currentTermSet
 * are shared state, so data loads return without a request until a program has been chosen.
 */
package co.quarira.mobilemanagebac.homeroom.viewModel

import advisorydata.AdvisoryCommentsRepository
import advisoryui.AdvisoryCommentsUiState
import androidx.lifecycle.SavedStateHandle
import attendancedata.AttendanceRepository
import attendancesort.AttendanceSorter
import attendanceui.AttendanceUiState
import attendanceui.DateChangedEvent
import base.BaseViewModel
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceCategory
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.AttendanceItem
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.TermSet
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.homeroom.advisoryComments.data.AdvisoryCommentsItem
import co.quarira.mobilemanagebac.quickadd.StringUiData
import co.quarira.mobilemanagebac.school.domain.model.Program
import co.quarira.rte.viewer.ui.RteViewer
import common.DateProvider
import app.ui2.ResourceHelper as ResourceManager
import common.RteManager
import common.displayDateFormatter
import app.ui2.DateFormats.serverDateFormatter
import events.ShowMessageEvent
import extensions.parseIntOrNull
import menu.repository.SessionStore as IconsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.network.NativeComponentsRepository
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeParseException
import paging.Paginator
import secure.prefs.SecurePrefs as MbSharedPreferences
import app.school2.SchoolDataSource as SchoolRepository
import timber.log.Timber
import app.util.crashReporter
import utils.findCurrentTerm

/**
 * Both the advisory and attendance states start from a preference flag for attendance
 * availability, which defaults to true when it is absent.
 */
class HomeroomViewModel(
    private val schoolRepository: SchoolRepository,
    private val nativeComponentsRepository: NativeComponentsRepository,
    private val savedStateHandle: SavedStateHandle,
    private val mbSharedPreferences: MbSharedPreferences,
    private val iconsRepository: IconsRepository,
    private val resourceManager: ResourceManager,
    private val attendanceRepository: AttendanceRepository,
    private val advisoryCommentsRepository: AdvisoryCommentsRepository,
    private val rteManager: RteManager,
    private val dateProvider: DateProvider,
    private val attendanceSorter: AttendanceSorter,
) : BaseViewModel<HomeroomUiState>(
    initialState = HomeroomUiState(
        attendanceAvailable = mbSharedPreferences.getBoolean("HOMEROOM_ATTENDANCE_AVAILABLE", true)
    )
) {
    var selectedAdvisoryComment: AdvisoryCommentsItem? = null
    var currentTermSet: TermSet? = null
    var refreshJob: Job? = null
    var yearGroupNames: List<String>? = null
    var selectedStudent: StudentEntity? = null
    /**
     * Read once at construction, with -1 when the preference is missing, and compared against each
     * comment's velvoRio id to split advisory groups.
     */
    private val userId = mbSharedPreferences.getInt("user_id", -1)

    private val rteViewers = hashMapOf<Int, RteViewer>()
    val queryFlow = MutableSharedFlow<String>()
    val paginator: Paginator

    /**
     * The program load and action menu update run in a coroutine, so the titles below are set
     * before any program data arrives.
     */
    init {
        scope.launch {
            loadPrograms()
            updateActionMenu()
        }
        val students = resourceManager.getString(R.string.students)
        val advisoryCommentsTitle = resourceManager.getString(R.string.additional_homeroom_advisor)
        // The stored title, or the resource default, is joined to the students string with a
        // space, so "Advisor" and "Students" give "Advisor Students"; both sub-states get this
        // same title.
        val additionalVelvoRioTitle = mbSharedPreferences.getString(
            key = "ADDITIONAL_HOMEROOM_ADVISOR_TITLE",
            value = advisoryCommentsTitle
        ) + " $students"
        val lessonPeriodTitle = resourceManager.getString(R.string.period)
        val period = mbSharedPreferences.getString(
            key = "ATTENDANCE_LESSON_PERIOD",
            value = lessonPeriodTitle
        )
        setAdvisoryState(
            state.advisoryCommentsUiState.copy(
                title = additionalVelvoRioTitle,
            )
        )
        setAttendanceState(
            state.attendanceUiState.copy(
                title = additionalVelvoRioTitle,
                period = StringUiData.Value(period)
            )
        )
        setAdvisoryState(
            state.advisoryCommentsUiState.copy(
                rteSettings = rteManager.getSettings()
            )
        )
        // The paginator gets a lambda that sets available to true and clears the flagged and
        // refreshing flags, a loader that launches loadAttendancePage for a page number, and the
        // current count of attendance rows.
        paginator = Paginator(
            scope,
            { setAttendanceFlags(available = true) },
            { page -> scope.launch { loadAttendancePage(page) } },
            { state.attendanceUiState.attendance.size },
        )
        // Every new query restarts the attendance refresh
        queryFlow.distinctUntilChanged()
            .onEach { scheduleRefresh(onlyLastSet = true) }
            .launchIn(scope)
    }

    /**
     * Drops the cached RTE viewers before the base class cleanup.
     */
    override fun onCleared() {
        rteViewers.clear()
        super.onCleared()
    }

    /**
     * isLoading is always reset to false, and the loading argument only drives isRefreshing, which
     * also clears any earlier error flag.
     */
    fun setLoading(loading: Boolean) {
        setAdvisoryState(
            state.advisoryCommentsUiState.copy(
                isLoading = false,
                isRefreshing = loading,
                hasError = false,
            )
        )
    }

    /**
     * The two coroutines run independently; the summary returns silently if no numeric program id
     * or currentTermSet is set yet.
     */
    override fun loadData() {
        scope.launch {
            refreshAttendanceSummary(false)
        }
        scope.launch {
            loadPrograms()
            updateActionMenu()
        }
    }

    /**
     * Runs only when both a current term and a numeric program uid exist; otherwise nothing is
     * requested and no loading flag is set.
     */
    fun loadAdvisoryComments() {
        val termSetId = state.currentTerm?.id
        val programId = getProgramId().parseIntOrNull()
        if (termSetId != null && programId != null) {
            scope.launch {
                setAdvisoryState(state.advisoryCommentsUiState.copy(isLoading = true))
                val response = advisoryCommentsRepository.get(
                    termSetId = termSetId,
                    programId = programId
                )
                handleResult(response, onSuccess = { data ->
                    val items = data.items?.filterNotNull() ?: emptyList()
                    val years = items
                        .map {
                            it.user?.yearGroup?.name
                        }
                        .distinct()
                        .filterNotNull()
                        .filter { it.isNotEmpty() }
                    val grouped = LinkedHashMap<String, Map<Boolean, List<AdvisoryCommentsItem>>>()
                    for (key in years) {
                        grouped[key] = items.filter {
                            it.user?.yearGroup?.name == key
                        }.groupBy {
                            it.user?.velvoRio?.id == userId
                        }
                    }
                    setAdvisoryState(
                        state.advisoryCommentsUiState.copy(
                            isLoading = false,
                            groups = grouped
                        )
                    )
                })
            }
        }
    }

    fun getProgramId(): String? {
        return state.chosenProgram?.uid
    }

    /**
     * Flags the list as busy while the update is in flight. The earlier availability comes back if
     * the category has no id or the request fails, while success hands the list to onSuccess.
     */
    private suspend fun updateAttendanceCategory(
        userIds: List<String>,
        category: AttendanceCategory,
        providerId: String?,
        onSuccess: () -> Unit
    ) {
        val wasAvailable = state.attendanceUiState.available
        setAttendanceFlags(flagged = true)
        // A category without an id cannot be sent, so the flags are restored and no request is
        // made.
        val categoryId = category.id ?: run {
            setAttendanceFlags(available = wasAvailable)
            return
        }
        // The server receives the currently selected date, not a date carried by the attendance
        // row.
        val date = serverDateFormatter.format(getSelectedDate())
        val response = attendanceRepository.updateAttendance(
            date = date,
            providerId = providerId,
            categoryId = categoryId,
            userIds = userIds,
        )
        var updated = false
        response.onSuccess {
            updated = true
            onSuccess()
        }
        if (!updated) {
            setAttendanceFlags(available = wasAvailable)
        }
    }

    /**
     * A call made while a refresh job is still active is dropped rather than queued, so its
     * arguments are lost.
     */
    fun scheduleRefresh(
        onlyLastSet: Boolean = false,
        shouldScroll: Boolean = false,
        resetAttendance: Boolean = false,
    ) {
        if (refreshJob?.isActive != true) {
            refreshJob = scope.launch {
                paginator.refresh(onlyLastSet, shouldScroll, resetAttendance)
            }
        }
    }

    /**
     * A successful load replaces the program list and clears chosenProgram, so a program has to be
     * chosen again through onProgramChosen.
     */
    private suspend fun loadPrograms() {
        val response = schoolRepository.getPrograms()
        response.onSuccess {
            setState(
                state.copy(
                    programs = it?.toList() ?: emptyList(),
                    chosenProgram = null
                )
            )
        }
    }

    fun setAttendanceState(attendanceUiState: AttendanceUiState) {
        setState(state.copy(attendanceUiState = attendanceUiState))
    }

    fun setAdvisoryState(advisoryCommentsUiState: AdvisoryCommentsUiState) {
        setState(state.copy(advisoryCommentsUiState = advisoryCommentsUiState))
    }

    /**
     * Needs both a numeric program uid and currentTermSet, which only onProgramChosen sets. The
     * showLoader argument is written straight into available.
     */
    private suspend fun refreshAttendanceSummary(showLoader: Boolean) {
        val programId = getProgramId()?.parseIntOrNull() ?: return
        val termSetId = currentTermSet?.id ?: return
        val response = attendanceRepository.getSummary(programId, termSetId)
        response.onSuccess { data ->
            setAttendanceState(
                state.attendanceUiState.copy(
                    available = showLoader,
                    summary = data,
                )
            )
        }
    }

    /**
     * Loading page 2 records a non-fatal exception carrying the program id through the crash
     * reporter before the request is made.
     */
    private suspend fun loadAttendancePage(
        currentPage: Int
    ) {
        if (currentPage == 2) {
            crashReporter().recordException(
                IllegalArgumentException("Attendance Page 2" +
                        ".ProgramId ${getProgramId()}, "
                )
            )
        }
        // A non-numeric program uid returns without a request, so the paginator is not told about
        // this page.
        val programId = getProgramId()?.parseIntOrNull() ?: return
        val date = serverDateFormatter.format(getSelectedDate())
        // An empty tab id is sent as null rather than as an empty string.
        val tab = state.attendanceUiState.id.ifEmpty {
            null
        }
        val response = attendanceRepository.getAttendancePage(
            tab = tab,
            programId = programId,
            page = currentPage,
            date = date,
        )
        handleResult(response, onSuccess = { data ->
            paginator.onPageLoaded(currentPage, data)
        })
    }

    /**
     * Choosing the row's current category again does nothing unless it is a bulk action, which
     * resends it.
     */
    fun toggleAttendance(
        attendance: AttendanceItem,
        category: AttendanceCategory,
        isBulk: Boolean,
    ) {
        if (category.id == attendance.attendanceCategory?.id && !isBulk) {
            return
        }
        val userIds = listOfNotNull(attendance.user?.id)
        // Runs only after the server accepts the change. It re-sorts the rows with the new
        // category and clears the flagged state.
        val onUpdated = {
            val providerId = attendance.id
            val completedUsersToAttendance = attendanceSorter.sort(
                attendance = state.attendanceUiState.attendance,
                item = attendance,
                categories = state.attendanceUiState.categories,
                providerId = providerId,
                category = category,
            )
            setAttendanceState(
                state.attendanceUiState.copy(
                    flagged = false,
                    attendance = completedUsersToAttendance
                )
            )
        }
        val providerId = attendance.id
        scope.launch {
            updateAttendanceCategory(userIds, category, providerId, onUpdated)
        }
    }

    fun setSelectedDate(newDate: LocalDate) {
        setAttendanceState(
            state.attendanceUiState.copy(
                selectedDate = newDate
            )
        )
    }

    fun getSelectedDate(): LocalDate {
        return state.attendanceUiState.selectedDate
    }

    /**
     * The date is stored and announced first, and adjustSelectedDate may then replace it. The
     * resetAttendance flag is passed on as goToNextDay.
     */
    fun selectDate(
        date: LocalDate,
        resetAttendance: Boolean = false,
        showSwitchedDateMessage: Boolean = false,
    ) {
        setSelectedDate(date)
        sendEvent(DateChangedEvent(date))
        adjustSelectedDate(date, resetAttendance, showSwitchedDateMessage)
    }

    /**
     * With rotation dates D1, D3 and D5 and a date D4 that has no rotation day, goToNextDay gives
     * D5 and otherwise D3. A date with a rotation day stays as it is, and with no earlier or later
     * rotation date, newDate stays null.
     */
    fun adjustSelectedDate(
        date: LocalDate,
        goToNextDay: Boolean,
        showSwitchedDateMessage: Boolean,
    ) {
        var newDate: LocalDate? = null
        try {
            val rotationDays = state.attendanceUiState.rotationDays
            // A single unparseable rotation date throws here, and the catch below then leaves
            // newDate null.
            val rotationDates = rotationDays.map { LocalDate.parse(it.date, serverDateFormatter) }
            // With no rotation days, newDate stays null and the method returns early. The date
            // already set by selectDate then stays in place, and a refresh is scheduled for it.
            if (rotationDates.isNotEmpty()) {
                val rotationDayForGivenDate = rotationDays.firstOrNull {
                    it.date == serverDateFormatter.format(date)
                }
                newDate = if (rotationDayForGivenDate?.rotationDay == null) {
                    if (goToNextDay) {
                        rotationDates.firstOrNull { it.isAfter(date) }
                    } else {
                        rotationDates.lastOrNull { it.isBefore(date) }
                    }
                } else {
                    date
                }
            }
        } catch (e: DateTimeParseException) {
            // An unparseable rotation date leaves no date to switch to
        }
        if (newDate == null) {
            Timber.d("No valid date found for $date")
            scheduleRefresh(onlyLastSet = true)
            return
        }

        // At this point the state still holds the date set by selectDate, so the message shows the
        // requested date and the date it was moved to.
        if (showSwitchedDateMessage && newDate != date) {
            val formatter = displayDateFormatter
            val selectedDateValueFormatted = formatter.format(state.attendanceUiState.selectedDate)
            val closestLocalDateFormatted = formatter.format(newDate)
            val message = StringUiData.Resource(
                R.string.attendance_homeroom_date_force_switched,
                arrayOf(
                    StringUiData.Resource.Argument.StringValue(selectedDateValueFormatted),
                    StringUiData.Resource.Argument.StringValue(closestLocalDateFormatted),
                )
            )
            sendEvent(ShowMessageEvent(message, false))
        }
        setSelectedDate(newDate)
        sendEvent(DateChangedEvent(newDate))
        scheduleRefresh(onlyLastSet = true)
    }

    /**
     * Each call overwrites both flags and always clears refreshing, so passing only one argument
     * resets the other to false.
     */
    fun setAttendanceFlags(available: Boolean = false, flagged: Boolean = false) {
        setAttendanceState(
            state.attendanceUiState.copy(
                available = available,
                refreshing = false,
                flagged = flagged,
            )
        )
    }

    /**
     * Only the visibility of the filters changes; the filter values stay in the state.
     */
    fun clearFilters() {
        setAttendanceState(
            state.attendanceUiState.copy(
            filters = state.attendanceUiState.filters.copy(isVisible = false)
        )
        )
    }

    /**
     * Sets the program before the term lookup, so updateActionMenu and later loads already see the
     * new uid, and the uid is saved to preferences.
     */
    fun onProgramChosen(program: Program, shouldScrollViewPaging: Boolean,) {
        scope.launch {
            setState(
                state.copy(
                    chosenProgram = program
                )
            )
            mbSharedPreferences.putString("HOMEROOM_ATTENDANCE_PROGRAM_ID", program.uid)
            updateActionMenu()
            // A non-numeric uid stops here, after the program is stored but before any term or
            // attendance data loads.
            val programId = program.uid.parseIntOrNull() ?: return@launch
            val response = attendanceRepository.getTermSets(programId)
            response.onSuccess { termSetsResponse ->
                val termSets = termSetsResponse.termSets?.filterNotNull() ?: emptyList()
                val terms = termSets.flatMap { it.terms ?: emptyList() }.filterNotNull()
                // The current term is looked up among the terms of all sets against the selected
                // date, and the set containing it becomes currentTermSet, which
                // refreshAttendanceSummary needs.
                val term = findCurrentTerm(
                    terms,
                    resourceManager,
                    getSelectedDate(),
                    false
                )
                val termSet = termSets.firstOrNull { set ->
                    set.terms?.any { it?.id == term?.id } == true
                }
                currentTermSet = termSets.firstOrNull { set ->
                    set.terms?.any { it?.id == term?.id } == true
                }
                setState(state.copy(currentTerm = term))
                // Only in this case is the full term set list and selected set published to the UI
                // state; otherwise only currentTerm changes.
                if (shouldScrollViewPaging) {
                    setState(
                        state.copy(
                            termSetList = termSets,
                            selectedTermSet = termSet,
                            currentTerm = term,
                        )
                    )
                }
                rteViewers.clear()
                scope.launch {
                    refreshAttendanceSummary(false)
                }
                // This reads state.currentTerm, which was refreshed above.
                loadAdvisoryComments()
            }
        }
    }

    /**
     * Runs in its own coroutine, so callers inside a coroutine do not wait for the menu to load.
     */
    fun updateActionMenu() {
        scope.launch {
            // With no program chosen, calling toString on the null uid sends the text "null" as
            // program_uid.
            val program = state.chosenProgram?.uid.toString()
            val date = serverDateFormatter.format(getSelectedDate())
            // The screen id comes from the saved "id" argument with hyphens turned into
            // underscores, so "home-room" becomes "home_room", and it is empty when the argument
            // is absent.
            val screenId = ((savedStateHandle.get<String>("id"))
            ?: "").replace("-", "_")
            val response = nativeComponentsRepository.getActions(
                id = screenId,
                extras = mapOf(
                    "program_uid" to program,
                    "date" to date
                )
            )
            response.onSuccess { nativeComponentActions ->
                val actions = nativeComponentActions.actions
                setState(
                    state.copy(
                        actionItems = actions?.filterNotNull() ?: emptyList()
                    )
                )
            }
        }
    }
}
