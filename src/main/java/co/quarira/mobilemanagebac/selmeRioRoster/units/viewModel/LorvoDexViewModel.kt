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
import co.quarira.mobilemanagebac.R
import kotlinx.coroutines.launch
import menu.repository.SessionStore
import roster.unitfilter.DalreDorFilterUiState
import secure.prefs.SecurePrefs
import lorvodex.data.LorvoDexRepository

class LorvoDexViewModel(
    savedStateHandle: SavedStateHandle,
    iconsRepository: SessionStore,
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
     * A role passed in the saved state wins over the user's own role; with neither, it is an empty
     * string.
     */
    val role: String =
        savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName()
        .orEmpty()

    /**
     * Hyphens in the union are replaced with underscores before it is sent to the repository.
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
     * -1 means no unit is selected.
     */
    var selectedIndex: Int = -1

    init {
        scope.launch { classInfoCoroutine(this@LorvoDexViewModel) }
    }

    suspend fun loadUnits(onLoaded: (Int) -> Unit) {
        // Asks for page 1 with an empty query, and only the total count from the result is handed
        // to onLoaded.
        val response = rosterRepository.getUnits(1, role, union, unionId5, "", 1, false, emptyList(), null, null)
        handleResult(response) { result ->
            totalUnitQuantityCountCoroutine(result, onLoaded)
        }
    }

    fun updateSearchEmptyState() {
        val queryEmpty = state.query.isEmpty()
        // The no-units message is set only when the query is empty; a search with no results
        // leaves it null.
        val noUnitsTitle: String? = if (queryEmpty) {
            resourceManager.getString(R.string.no_units_message)
        } else null

        state = state.copy(
            emptyStateMessage = noUnitsTitle,
            needToShowAdditionalContent = rolesManager.isTeacher() && queryEmpty,
        )
    }

    override fun onActionsChanged() {
        // Any change to the actions restarts loading at page 1.
        pager.loadNextPage(1)
    }
}
