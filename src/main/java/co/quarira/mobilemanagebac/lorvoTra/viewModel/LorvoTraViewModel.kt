/*
 * Holds the state of a chart screen and fills it from the saved route arguments, the role resolver
 * and the repositories. Creating the view model starts loadData, which runs three jobs at once:
 * task categories, the class list, and a class fetch followed by the chart load. Charts are only
 * requested for the student and parent roles; any other role leaves the chart list untouched. User
 * actions change the shared state through setState, and then either send an event for a picker or
 * start a chart reload through helper coroutines that receive this view model. A synthetic "All"
 * category with id -1 stands for "no category filter".
 */
package co.quarira.mobilemanagebac.lorvoTra.viewModel

import androidx.lifecycle.SavedStateHandle
import app.calteno.LorvoTraUiState
import app.base.BaseViewModelCompose
import assessment.chart.data.LorvoTraRepository
import roster.classes.ClassesRepositoryProvider
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem
import app.util.extension.toIntOrNullSafe
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.ui2.ResourceHelper
import app.calteno.TermIdsLoadCoroutine
import app.calteno.CategoryClickCoroutine
import app.calteno.ClassListFilterState
import app.calteno.FilterResultCoroutine
import app.calteno.OrientationFilterState
import app.calteno.TermFilterState
import orientation.ScreenOrientation
import app.edittask.GetTaskCategoriesContinuation
import assessment.chart.data.ParentChildChartsCoroutine
import assessment.chart.data.StudentChartsCoroutine
import co.quarira.mobilemanagebac.login.data.executeRequest
import app.ui2.UserRoleResolver
import secure.prefs.SecurePrefs
import app.edittask.EditTaskRepository

/**
 * The initial state already has the localized title and only "All" chosen, so the first chart load
 * sends no category filter.
 */
class LorvoTraViewModel(
    savedStateHandle: SavedStateHandle,
    private val gradesRepository: EditTaskRepository,
    private val assessmentRepository: LorvoTraRepository,
    private val classesRepository: ClassesRepositoryProvider,
    private val mbSharedPreferences: SecurePrefs,
    internal val resourceManager: ResourceHelper,
    rolesManager: UserRoleResolver
) : BaseViewModelCompose<LorvoTraUiState>(
    LorvoTraUiState(
        title = resourceManager.getString(R.string.assessment),
        chosenCategories = listOf(AllCategoryFactory.createAllCategory(resourceManager))
    )
) {

    /**
     * Takes the saved KEY_ROLE argument first, then the resolver's role name, and otherwise an
     * empty string, which matches neither chart branch in loadTasks.
     */
    val role: String =
        savedStateHandle.get<String>("KEY_ROLE")
            ?: rolesManager.getRoleName()
            ?: ""

    /**
     * Hyphens become underscores, so "some-type" is sent as "some_type"; a missing argument gives
     * an empty string.
     */
    val union = savedStateHandle.get<String>("KEY_UNION")?.replace("-", "_") ?: ""
    /**
     * Falls back to the "group_id" argument, and then to an empty string; it is used as the class
     * id for every request.
     */
    private val unionId = savedStateHandle.get<String>("KEY_UNION_ID")
        ?: savedStateHandle.get<String>("group_id") ?: ""

    /**
     * The init block comes after role, union and unionId in the class body, so those properties
     * are already set when loadData reads them.
     */
    init {
        loadData()
    }

    private suspend fun loadChart() {
        // A successful result is handed to GetCategoriesCollector, which receives this view model.
        executeRequest(GetTaskCategoriesContinuation(gradesRepository, role, union, unionId))
            .processResult(onSuccess = GetCategoriesCollector(this))
    }

    internal suspend fun loadTasks() {
        setState(state.copy(loading = true))

        // Without a chosen term, or when that term has no id, no charts are requested.
        val term = state.chosenTerm ?: return
        val termId = term.id?.toString() ?: return

        // The "All" category means no category filter is sent
        val selectedCategories =
            if (state.chosenCategories.contains(AllCategoryFactory.createAllCategory(resourceManager))) {
                // This null reaches both requests as an empty list through orEmpty().
                null
            } else {
                // The chosen ids are sent as strings, so categories with ids 3 and 7 give ["3",
                // "7"].
                state.chosenCategories.map { it.id.toString() }
            }

        // Locale.ROOT gives the same lowercasing on every device, so "Student" and "STUDENT" both
        // match "student".
        val resultFlow = when (role.lowercase(Locale.ROOT)) {
            "student" -> {
                executeRequest {
                    StudentChartsCoroutine(
                        assessmentRepository,
                        classId = unionId,
                        termId = termId,
                        categoryIds = selectedCategories.orEmpty()
                    ).invoke()
                }
            }

            "parent" -> {
                // A missing child id is sent as an empty string.
                val childId: String? = mbSharedPreferences.getString("child_id")
                executeRequest {
                    ParentChildChartsCoroutine(
                        assessmentRepository,
                        classId = unionId,
                        childId = childId.orEmpty(),
                        termId = termId,
                        categoryIds = selectedCategories.orEmpty()
                    ).invoke()
                }
            }

            else -> null
        }

        // Only a successful result replaces chartList, and null items become an empty list; for
        // other roles resultFlow is null and nothing changes.
        resultFlow?.processResult(onSuccess = { charts ->
            setState(state.copy(chartList = charts.items.orEmpty()))
        })

        setState(state.copy(loading = false))
    }

    private suspend fun loadClasses() {
        // The list is stored as it is returned, and onClassClick offers it in the class picker.
        val classes = classesRepository.loadClasses("")

        setState(
            state.copy(
                classList = classes
            )
        )
    }

    private suspend fun loadUnionData() {
        // This only runs when unionId converts to an Int; a successful fetch passes the class to
        // TermIdsLoadCoroutine.
        unionId.toIntOrNullSafe()?.let { classId ->
            classesRepository.fetchClass(classId).processResult(onSuccess = { classItem ->
                TermIdsLoadCoroutine(this)(classItem)
            })
        }
    }

    /** Opens the class picker with the classes loaded so far and the current class marked. */
    fun onClassClick() {
        sendEvent(ClassListFilterState(state.classId, state.classList))
    }

    /** Opens the term filter with the class's terms and the chosen term marked. */
    fun onFilterClick() {
        sendEvent(TermFilterState(state.termList, state.chosenTerm))
    }

    /** Switches the charts between portrait and landscape. */
    fun onRotateClick() {
        // Orientation is stored as an ordinal, so any stored value other than LANDSCAPE's ordinal
        // switches to LANDSCAPE.
        val next = if (state.orientation == ScreenOrientation.LANDSCAPE.ordinal) ScreenOrientation.PORTRAIT else ScreenOrientation.LANDSCAPE
        setState(state.copy(orientation = next.ordinal))
        sendEvent(OrientationFilterState(next.ordinal))
    }

    /**
     * Toggles a category in the chart filter and reloads the charts. Picking "All" clears the other
     * categories; picking another one drops "All", and an empty choice falls back to "All".
     */
    fun onCategoryClick(category: TaskCategoriesItem) {
        val all = createAllCategory(resourceManager)
        // For example, with [All] chosen, tapping A gives [A]; tapping A again gives [], and that
        // falls back to [All].
        val chosen = when {
            category == all -> listOf(all)
            category in state.chosenCategories -> state.chosenCategories - category
            else -> state.chosenCategories - all + category
        }.ifEmpty { listOf(all) }
        setState(state.copy(chosenCategories = chosen))
        // The reload runs in scope, so this method returns before the charts change; the qualified
        // this refers to the view model, not the coroutine.
        scope.launch { CategoryClickCoroutine(this@LorvoTraViewModel)() }
    }

    /** Reloads the charts after the term filter changed. */
    suspend fun fetchAssessments() = FilterResultCoroutine(this)()

    override fun loadData() {
        scope.launch {
            setState(state.copy(loading = true))

            listOf(
                async { loadChart() },
                async { loadClasses() },
                async {
                    // loadTasks waits for loadUnionData to finish, so it reads the state only
                    // after the class fetch has finished.
                    loadUnionData()
                    loadTasks()
                }
            ).awaitAll()

            // This runs after all three jobs finish, so loading ends even if loadTasks returned
            // early with its flag still set.
            setState(state.copy(loading = false))
        }
    }

    companion object AllCategoryFactory {
        /**
         * A new item is built on each call, with the localized "all" label and id -1.
         */
        fun createAllCategory(resourceManager: ResourceHelper): TaskCategoriesItem {
            return TaskCategoriesItem(name = resourceManager.getString(R.string.all), id = -1)
        }

    }
}
