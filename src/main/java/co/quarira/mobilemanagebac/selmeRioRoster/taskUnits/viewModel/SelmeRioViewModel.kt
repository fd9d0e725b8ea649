package co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.repository.CourseRepository
import app.overview.data.OverviewRepositoryProvider
import app.selmerio.EmptyResult
import app.selmerio.IntCodeA
import app.selmerio.IntCodeB
import app.selmerio.IntCodeC
import app.selmerio.loadClassInfo
import app.selmerio.loadMenu
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.R
import kotlinx.coroutines.launch
import menu.repository.UnionMenuRepository

class SelmeRioViewModel(
    internal val repository: UnionMenuRepository,
    internal val rolesManager: UserRoleResolver,
    savedStateHandle: SavedStateHandle,
    resourceManager: ResourceHelper,
    eventSink: OverviewRepositoryProvider
) : BaseViewModelCompose<SelmeRioUiState>(
    SelmeRioUiState(
        resourceManager.getString(R.string.tasks_n_units)
    )
) {

    /**
     * Keeps the concrete sink but exposes it only through the CourseRepository interface.
     */
    internal val eventSink: CourseRepository = eventSink

    /**
     * A role saved in the handle wins over the resolver's role; if both are missing it becomes
     * empty.
     */
    val role: String = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.roleName ?: ""
    val unionId: String = savedStateHandle.get<String>("KEY_UNION_ID") ?: ""
    /**
     * Dashes become underscores, so "a-b" is stored as "a_b"; a missing slug gives an empty
     * string.
     */
    val unionSlug: String = savedStateHandle.get<String>("KEY_UNION")?.replace("-", "_")
        .orEmpty()

    internal var filterEnabled: Boolean = true

    init {
        // Runs before initialize, so tab 1 is already chosen and its event sent before the menu
        // and class info start loading.
        if (savedStateHandle.get<Boolean>("KEY_UNITS_FOCUSED") == true) selectTab(1)
        initialize()
    }

    override fun initialize() {
        scope.launch { loadMenu() }
        scope.launch { loadClassInfo() }
    }

    fun selectTab(index: Int) {
        // Only tab 1 follows filterEnabled; every other tab always shows the filter.
        val isVisible = if (index == 1) filterEnabled else true
        setState(state.copy(filterVisible = isVisible, chosenTabIndex = index))
        sendEvent(IntCodeC(index))
    }

    /** Tab 0 is the tasks page. */
    fun onTabTasks() = selectTab(0)

    /** Tab 1 is the units page. */
    fun onTabUnits() = selectTab(1)

    /** The fragment hands [IntCodeB] to the page of the chosen tab, which opens its filter. */
    fun onFilterClicked() = sendEvent(IntCodeB(state.chosenTabIndex))

    /** The fragment hands [IntCodeA] to the page of the chosen tab, which opens its action menu. */
    fun onActionMenuClicked() = sendEvent(IntCodeA(state.chosenTabIndex))

    /** The fragment answers [EmptyResult] with the class menu overlay. */
    fun onClassMenu() = sendEvent(EmptyResult)
}
