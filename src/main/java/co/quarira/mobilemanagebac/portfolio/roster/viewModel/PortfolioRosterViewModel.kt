/*
 * Backs the portfolio roster screen: it loads a paged student list narrowed by a search query and
 * by grade and class filters, and it keeps the chosen filter ids in SecurePrefs as string sets.
 * Startup reads the saved ids, starts a listener that reloads when the query changes, and loads
 * the grade and class option lists. Until that loading completes, loadStudentList sends the saved
 * ids; after it completes, it sends whatever is checked on screen. The filter sheet changes the
 * option objects in place. A deep copy taken when the sheet opens lets a dismiss undo those
 * changes, while Apply writes the selection to prefs and reloads page 1.
 */
package co.quarira.mobilemanagebac.portfolio.roster.viewModel

import app.base.BaseViewModelCompose
import app.roster.classes.ClassEntity
import app.meldarex.MeldaRexRepository
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.filter.FilterItem
import co.quarira.mobilemanagebac.composables.filter.FilterSectionItem
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.launch
import app.lorvodex.coroutines.ComposePaginationManager
import portfolio.roster.data.PortfolioRosterRepository
import portfolio.roster.state.PortfolioRosterUiState
import secure.prefs.SecurePrefs
import roster.filter.AppliedRosterFilters
import app.route.ErrorMessage2
import app.route.Empty
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import portfolio.roster.state.ClassFilterOption
import school.data.SchoolRepositoryProvider
import app.ui2.ResourceHelper

class PortfolioRosterViewModel(
    private val portfolioRosterRepository: PortfolioRosterRepository,
    private val schoolRepositoryProvider: SchoolRepositoryProvider,
    private val classRepository: MeldaRexRepository,
    internal val resourceManager: ResourceHelper,
    private val mbSharedPreferences: SecurePrefs
) : BaseViewModelCompose<PortfolioRosterUiState>(
    initialState = PortfolioRosterUiState(
        filterSelectedGradesText = resourceManager.getString(R.string.select_grades),
        filterSelectedClassesText = resourceManager.getString(R.string.select_classes)
    )
) {

    /**
     * Holds the newest student fetch. A new call cancels this job while it is active, so a slower
     * earlier response cannot overwrite the list that a later query or page produced.
     */
    private var loadJob: Job? = null
    /**
     * Its state decides where loadStudentList reads filter ids from. While the job is null or
     * active, the saved prefs are used; once it has finished, the on-screen selection is used.
     */
    private var filterJob: Job? = null
    private val channel = MutableSharedFlow<Any>()

    /**
     * Receives loadStudentList as its page loader and a lambda that reads the current list size
     * from state, so the size it sees follows every list update.
     */
    private val paginationManager = ComposePaginationManager(scope, { }, ::loadStudentList, { state.studentList.size })

    /**
     * Holds the copy made by cloneFilterState; onFilterDialogDismiss puts it back into state.
     */
    private var gradeFilterSections: List<FilterSectionItem<Program, Grade>> = emptyList()
    private var classFilterItems: List<ClassEntity> = emptyList()

    /**
     * filterApplied comes from the saved ids before any option list has loaded, so the first load
     * can already choose the empty-filter message over the plain empty one.
     */
    init {
        val appliedGradeIds = selectedGradeIds()
        val appliedClassIds = selectedClassIds()
        setState(state.copy(filterApplied = appliedGradeIds.isNotEmpty() || appliedClassIds.isNotEmpty()))
        initSearchQueryListener()
        filterJob = scope.launch {
            loadFilterData()
        }
    }

    override fun initialize() {
        loadStudentList(page = 1)
        filterJob = scope.launch {
            loadFilterData()
        }
    }

    private fun initSearchQueryListener() {
        scope.launch {
            // drop(1) skips the value that snapshotFlow emits on start, so only later query
            // changes reload page 1 and the first load is left to initialize.
            snapshotFlow { state.searchQuery }.drop(1).collectLatest {
                loadStudentList(page = 1)
            }
        }
    }

    private suspend fun loadFilterData() {
        // Grades load first and classes after. filterLoading is cleared only once both calls have
        // returned.
        coroutineScope {
            loadGradesForFiltering()
            loadClassesForFiltering()
        }
        setState(state.copy(filterLoading = false))
    }

    internal suspend fun loadClassesForFiltering() {
        setState(state.copy(classesFilterItemsLoading = true))
        // The class options come from sendForm with a default AppliedRosterFilters. On success,
        // each item's selection is seeded from the saved ids; for example, saved {"4","9"} checks
        // classes 4 and 9.
        classRepository.sendForm(AppliedRosterFilters())
            .doOnSuccess { items ->
                val savedClassIds = selectedClassIds()
                items.forEach { it._isSelected.value = savedClassIds.contains(it.id) }
                classFilterItems = items
                setState(
                    state.copy(
                        classesFilterItemsLoading = false,
                        classesFilterItemList = items
                    )
                )
                // Recounts from the freshly seeded list, because updateFilterApplied counts
                // on-screen items and not prefs.
                updateFilterApplied()
            }
            .doOnFailure { _, message -> sendEvent(event = ErrorMessage2(message = message.orEmpty())) }
            .doOnError { sendEvent(event = ErrorMessage2(message = it.message.orEmpty())) }

    }

    internal suspend fun loadGradesForFiltering() {
        // Each program becomes a section and its grades become items. An item starts selected when
        // its uid is among the saved grade ids, which are read from prefs again for every grade.
        schoolRepositoryProvider.getPrograms()
            .doOnSuccess { programs ->
                gradeFilterSections = programs.map { program ->
                    FilterSectionItem(source = program, id = program.uid, title = program.name, startIcon = program.icon, items = program.gradeList.map { grade ->
                        FilterItem(
                            id = grade.uid.toString(),
                            title = grade.name,
                            source = grade,
                            startIcon = null
                        ).apply { selected = selectedGradeIds().contains(grade.uid) }
                    })
                }
                setState(
                    state.copy(
                        filterPrograms = programs,
                        gradesFilterItemList = gradeFilterSections
                    )
                )
                updateFilterApplied()
            }
    }

    /**
     * Page 1 shows the full-screen loader and replaces the list, while later pages show only the
     * item loader and append to the list.
     */
    private fun loadStudentList(page: Int) {
        if (page == 1) {
            setState(state.copy(loading = true, itemLoading = false))
        } else {
            setState(state.copy(itemLoading = true))
        }
        loadJob?.takeIf { it.isActive }?.cancel()
        loadJob = scope.launch {
            // The query is captured at launch, so the empty-result checks below use the same text
            // that was sent to the server.
            val query = state.searchQuery
            // Once the filter data has loaded, the current on-screen selection is used instead of the saved one
            val gradeIds: List<Long> = if (filterJob?.isActive == false) {
                state.gradesFilterItemList
                    .asSequence()
                    .flatMap { section -> section.items.asSequence() }
                    .filter { filterItem -> filterItem.selected }
                    .map { filterItem -> filterItem.source.uid }
                    .toList()
            } else {
                selectedGradeIds()
            }
            // Class ids follow the same rule as the grade ids above.
            val classIds: List<Int> = if (filterJob?.isActive == false) {
                state.classesFilterItemList
                    .filter { classEntity -> classEntity.isSelected }
                    .map { classEntity -> classEntity.id }
            } else {
                selectedClassIds()
            }

            portfolioRosterRepository.getStudents(
                query = query,
                classIds = classIds,
                gradeIds = gradeIds,
                page = page
            ).doOnSuccess { (students, meta) ->
                paginationManager.paginator.totalCount = meta.total()
                // For example, with 20 students shown, page 2 returning 20 more gives a list of
                // 40.
                val studentList = if (page == 1) {
                    students
                } else {
                    state.studentList + students
                }
                // At most one empty flag is true, in priority order: search, then filter, then
                // plain. With no results, the query "ab" and a filter applied, only emptySearch is
                // set.
                val showEmptySearchResults = studentList.isEmpty() && query.isNotEmpty()
                val showEmptyFilterResults = !showEmptySearchResults &&
                        studentList.isEmpty() &&
                        state.filterApplied
                val showEmptyResults = !showEmptySearchResults &&
                        !showEmptyFilterResults &&
                        studentList.isEmpty()
                setState(
                    state.copy(
                        itemLoading = false,
                        empty = showEmptyResults,
                        emptySearch = showEmptySearchResults,
                        emptyFilter = showEmptyFilterResults,
                        studentList = studentList
                    )
                )
                setState(state.copy(loading = false))
            }.doOnFailure { _, errorMessage ->
                setState(state.copy(loading = false, itemLoading = false))
                // A failure shows the server's message, while an error shows a generic string.
                sendEvent(event = ErrorMessage2(message = errorMessage))
            }.doOnError {
                setState(state.copy(loading = false, itemLoading = false))
                sendEvent(event = ErrorMessage2(message = resourceManager.getString(R.string.something_went_wrong)))
            }
        }
    }

    /**
     * A count of 0 shows the choose prompt. Otherwise the count picks the plural form of the
     * selected text, and classesSummaryText does the same for classes.
     */
    fun gradesSummaryText(): String {
        val count = selectedGradeCount()
        return if (count == 0) resourceManager.getString(R.string.choose_grades)
        else resourceManager.getQuantityString(R.plurals.plurals_grades_selected, count)
    }

    fun classesSummaryText(): String {
        val count = selectedClassCount()
        return if (count == 0) resourceManager.getString(R.string.choose_classes)
        else resourceManager.getQuantityString(R.plurals.plurals_classes_selected, count)
    }

    /**
     * Counts come from the on-screen lists, so the flag reflects the sheet's current selection
     * whether or not it has been saved.
     */
    fun updateFilterApplied() {
        setState(state.copy(filterApplied = selectedGradeCount() > 0 || selectedClassCount() > 0))
    }

    /**
     * Ids are stored as strings. Entries that fail to parse are dropped, and a missing key gives
     * an empty list. selectedGradeIds works the same way with Long ids.
     */
    internal fun selectedClassIds(): List<Int> {
        return mbSharedPreferences.getStringSet("KEY_PORTFOLIO_ROSTER_FILTER_CLASSES")
            ?.mapNotNull { it?.toIntOrNull() }
            .orEmpty()
    }

    private fun selectedClassCount(): Int {
        return state.classesFilterItemList.count { it.isSelected }
    }

    private fun selectedGradeIds(): List<Long> {
        return mbSharedPreferences.getStringSet("KEY_PORTFOLIO_ROSTER_FILTER_GRADES")
            ?.mapNotNull { it?.toLongOrNull() }
            .orEmpty()
    }

    /**
     * Adds up the checked items across every program section.
     */
    private fun selectedGradeCount(): Int {
        return state.gradesFilterItemList.sumOf { section ->
            section.items.count { it.selected }
        }
    }

    /**
     * The sheet changes item selection in place, so a real copy is needed here. Grade items are
     * copied together with their selected flags and select-all state, and class entities are
     * rebuilt with their selection mirrored. Without these copies, dismiss would bring back the
     * same changed objects.
     */
    fun cloneFilterState() {
        gradeFilterSections = state.gradesFilterItemList.map { section ->
            section.copy(items = section.items.map { it.copy().apply { selected = it.selected } })
                .apply { selectAllState = section.selectAllState }
        }
        classFilterItems = state.classesFilterItemList.map { item ->
            ClassEntity(
                id = item.id,
                name = item.name,
                tags = item.tags,
                actions = item.actions,
                icon = item.icon,
                url = item.url,
                locked = item.locked,
                member = item.member,
                archivedAt = item.archivedAt
            ).apply {
                _isSelected.value = item.isSelected
            }
        }
    }

    /**
     * Replaces both saved sets with the currently checked uids and ids. An empty selection saves
     * empty sets, which clears the filter on the next load.
     */
    fun saveFilters() {
        val selectedGrades = state.gradesFilterItemList
            .asSequence()
            .flatMap { section -> section.items.asSequence() }
            .filter { item -> item.selected }
            .map { item -> item.source.uid.toString() }
            .toSet()
        val selectedClasses = state.classesFilterItemList
            .filter { item -> item.isSelected }
            .map { item -> item.id.toString() }
            .toSet()

        mbSharedPreferences.putStringSet("KEY_PORTFOLIO_ROSTER_FILTER_GRADES", selectedGrades)
        mbSharedPreferences.putStringSet("KEY_PORTFOLIO_ROSTER_FILTER_CLASSES", selectedClasses)
    }

    fun onNavigationButtonClick() = sendEvent(Empty())

    /** Opens the filter sheet on a saved copy of the selection, which dismissing brings back. */
    fun onFilterClick() {
        cloneFilterState()
        setState(
            state.copy(
                showFilterDialog = true,
                filterSelectedGradesText = gradesSummaryText(),
                filterSelectedClassesText = classesSummaryText()
            )
        )
    }

    fun onSearchQueryChanged(query: String) = setState(state.copy(searchQuery = query))

    /**
     * A clear that changes the query is caught by the snapshot listener, which reloads page 1.
     */
    fun onSearchClearClick() = setState(state.copy(searchQuery = ""))

    fun onStudentClick(student: StudentEntity) {
        // A student without an id is ignored, so no event is sent.
        val studentId = student.id ?: return
        sendEvent(ClassFilterOption(studentId, student.fullName, student.program?.uid))
    }

    fun onStudentListScroll(lastIndex: Int) = paginationManager.setCurrentPage(lastIndex)

    fun onFilterDialogGradesClick() = setState(state.copy(showGradesFilterDialog = true))

    fun onFilterDialogClassesClick() = setState(state.copy(showClassesFilterDialog = true))

    /** Saves the selection and reloads the students from page 1 with it. */
    fun onFilterDialogApply() {
        // Prefs are written first, and filterApplied is updated before the reload so that the
        // empty-filter flag reflects the new selection.
        saveFilters()
        updateFilterApplied()
        setState(state.copy(showFilterDialog = false))
        loadStudentList(page = 1)
    }

    /** Unselects every grade and class in the sheet; nothing is saved until Apply. */
    fun onFilterDialogClear() {
        // Changes the shared option objects in place. selectAllState is set to true, so the next
        // select-all tap checks every grade in the section.
        state.gradesFilterItemList.forEach { section ->
            section.items.forEach { it.selected = false }
            section.selectAllState = true
        }
        state.classesFilterItemList.forEach { it._isSelected.value = false }
        setState(
            state.copy(
                filterSelectedGradesText = gradesSummaryText(),
                filterSelectedClassesText = classesSummaryText()
            )
        )
    }

    /** Closes the sheet and brings back the selection saved when it opened. */
    fun onFilterDialogDismiss() {
        // Puts back the lists copied by cloneFilterState and recounts filterApplied from them.
        setState(
            state.copy(
                showFilterDialog = false,
                gradesFilterItemList = gradeFilterSections,
                classesFilterItemList = classFilterItems
            )
        )
        updateFilterApplied()
    }

    fun onGradesFilterItemCheckedChange(item: FilterItem<Grade>, section: FilterSectionItem<Program, Grade>) {
        item.selected = !item.selected
        // The select-all state is true whenever any item is unchecked. For example, with 2 of 3
        // checked it is true, so the next Select All checks all 3.
        section.selectAllState = !section.items.all { it.selected }
    }

    /** Selects every grade of the section, or unselects them all when all are selected already. */
    fun onGradesFilterSelectAllClick(section: FilterSectionItem<Program, Grade>) {
        // selectAllState is the value to apply to every item, and it is flipped after use.
        val select = section.selectAllState
        section.items.forEach { it.selected = select }
        section.selectAllState = !select
    }

    fun onGradesFilterDialogDismiss() =
        setState(state.copy(showGradesFilterDialog = false, filterSelectedGradesText = gradesSummaryText()))

    fun onClassesFilterItemCheckedChange(item: ClassEntity) {
        // Flips the selection on the shared entity; the summary text refreshes only when the
        // classes dialog is dismissed.
        item._isSelected.value = !item.isSelected
    }

    fun onClassesFilterDialogDismiss() =
        setState(state.copy(showClassesFilterDialog = false, filterSelectedClassesText = classesSummaryText()))
}
