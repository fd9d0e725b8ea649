/*
 * Drives the unit list screen. It reads the role and union keys from saved state, loads units page
 * by page through a pagination manager, and passes search, filter, refresh and click events on to
 * coroutine helpers or as screen events. The pager sets loading, hands each page to
 * loadItemsCoroutine and counts the items already in state. A creation flag links
 * onCreateUnitPlanClicked to checkIfUnitWasCreated, so the list reloads once after the user starts
 * a unit plan.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel

import androidx.lifecycle.SavedStateHandle
import app.garvora.GarvoRaViewModel
import app.network.NativeComponentsRepository
import app.overview.data.OverviewRepositoryProvider
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import app.lorvodex.coroutines.classInfoCoroutine
import app.lorvodex.coroutines.ComposePaginationManager
import app.lorvodex.coroutines.loadItemsCoroutine
import app.lorvodex.coroutines.totalUnitQuantityCountCoroutine
import app.lorvodex.coroutines.queryChangedCoroutine
import app.lorvodex.coroutines.searchClickCoroutine
import app.lorvodex.coroutines.unitsTemplatesCoroutine
import app.lorvodex.coroutines.UnitRequest
import app.lorvodex.coroutines.UrlOpenRequest
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import co.quarira.mobilemanagebac.R
import kotlinx.coroutines.launch
import menu.repository.IconsRepository
import roster.unitfilter.DalreDorFilterUiState
import secure.prefs.SecurePrefs
import lorvodex.data.LorvoDexRepository

class LorvoDexViewModel(
    savedStateHandle: SavedStateHandle,
    iconsRepository: IconsRepository,
    nativeComponentsRepository: NativeComponentsRepository,
    val mbSharedPreferences: SecurePrefs,
    val rolesManager: UserRoleResolver,
    val resourceManager: ResourceHelper,
    val featureFlags: OverviewRepositoryProvider,
    val rosterRepository: LorvoDexRepository
) : GarvoRaViewModel<LorvoDexUiState>(
    LorvoDexUiState(),
    savedStateHandle,
    iconsRepository,
    nativeComponentsRepository
) {
    /**
     * A saved role comes first. Without one, the resolver's role name is used, or "" if it has
     * none.
     */
    val role: String =
        savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName()
        .orEmpty()

    /**
     * Hyphens become underscores, so "a-b" is sent as "a_b". A missing key gives "".
     */
    val union: String =
        (savedStateHandle.get<String>("KEY_UNION") ?: "").replace("-", "_")

    val unionId5: String = savedStateHandle.get<String>("KEY_UNION_ID") ?: ""

    var lastIndex: Int? = null
    var totalCount: Int? = null

    // Paginates the unit list
    val pager = ComposePaginationManager(
        safeViewModelScope = scope,
        onLoading = { state = state.copy(loading = true) },
        onPageLoaded = { page -> scope.launch { loadItemsCoroutine(this@LorvoDexViewModel, page) } },
        itemCountProvider = { state.itemList.size }
    )

    // Filter
    var filterState: DalreDorFilterUiState = DalreDorFilterUiState()
    /**
     * -1 means no card has been tapped yet. Both click handlers set it to the tapped index.
     */
    var selectedIndex: Int = -1

    init {
        scope.launch { classInfoCoroutine(this@LorvoDexViewModel) }
    }

    suspend fun loadUnits(onLoaded: (Int) -> Unit) {
        // Asks for page 1 only, with an empty query and no filters. The result and onLoaded go to
        // totalUnitQuantityCountCoroutine.
        val response = rosterRepository.getUnits(1, role, union, unionId5, "", 1, false, emptyList(), null, null)
        handleResult(response) { result ->
            totalUnitQuantityCountCoroutine(result, onLoaded)
        }
    }

    fun updateSearchEmptyState() {
        val queryEmpty = state.query.isEmpty()
        // The no-units message appears only when the query is empty. During a search it is null,
        // and the extra teacher content is hidden too.
        val noUnitsTitle: String? = if (queryEmpty) {
            resourceManager.getString(R.string.no_units_message)
        } else null

        state = state.copy(
            emptyStateMessage = noUnitsTitle,
            needToShowAdditionalContent = rolesManager.isTeacher() && queryEmpty,
        )
    }

    /** Set when a unit plan is being created elsewhere, so the list reloads on return. */
    private var unitCreationStarted = false

    fun createUnitPlan() {
        unitCreationStarted = true
    }

    /** Reloads the first page once after a unit plan was started. */
    fun checkIfUnitWasCreated() {
        // The check and reset make the reload run at most once for each unit plan that is started.
        if (!unitCreationStarted) return
        unitCreationStarted = false
        pager.loadNextPage(1)
    }

    /** Opens the create-unit action of the screen, if the user has it. */
    fun onCreateUnitPlanClicked() {
        // Returns early if there is no "create_unit" action, so the flag stays unset and no reload
        // follows.
        val url = requiredActions.value.find { it.id == "create_unit" }?.url ?: return
        createUnitPlan()
        sendEvent(UrlOpenRequest(url))
    }

    fun updateFilter(filter: DalreDorFilterUiState?) {
        // A null filter resets it to the defaults. The page request that follows makes the pager
        // load again with the new filter.
        filterState = filter ?: DalreDorFilterUiState()
        scope.launch { pager.pageRequests.emit(Unit) }
    }

    fun loadUnitsTemplates() {
        scope.launch { unitsTemplatesCoroutine(this@LorvoDexViewModel) }
    }

    fun onQueryChanged(query: String) {
        state = state.copy(query = query)
        scope.launch { queryChangedCoroutine(this@LorvoDexViewModel) }
    }

    /**
     * Clearing works like typing an empty query, so it also starts queryChangedCoroutine.
     */
    fun onClearSearchClick() = onQueryChanged("")

    fun onSearchClick() {
        scope.launch { searchClickCoroutine(this@LorvoDexViewModel) }
    }

    fun onSwipeRefresh() {
        scope.launch { pager.pageRequests.emit(Unit) }
    }

    fun onScrollList(position: Int) = pager.setCurrentPage(position)

    fun onUnitCLicked(unit: UnitEntity, index: Int) {
        selectedIndex = index
        sendEvent(UnitRequest(unit))
    }

    /** The unit card's end part opens the unit's own page. */
    fun onUnitEndClicked(unit: UnitEntity, index: Int) {
        selectedIndex = index
        // A unit without a url sends no event, but the index is still recorded.
        unit.url?.let { sendEvent(UrlOpenRequest(it)) }
    }

    /**
     * Reloads from page 1 whenever the screen's actions change.
     */
    override fun onActionsChanged() {
        pager.loadNextPage(1)
    }
}
