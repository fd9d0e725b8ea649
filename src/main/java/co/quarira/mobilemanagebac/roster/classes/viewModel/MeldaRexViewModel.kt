package co.quarira.mobilemanagebac.roster.classes.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import app.basevm.ActionsViewModel
import app.classes.ClassesPagingSource
import app.meldarex.MeldaRexRepository
import app.network.NativeComponentsRepository
import app.roster.classes.ClassEntity
import app.ui2.UserRoleResolver
import com.google.gson.Gson
import flows.debounced
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import menu.repository.SessionStore
import roster.filter.AppliedRosterFilters
import secure.prefs.SecurePrefs

/**
 * Holds roster state for the classes screen: tab, search, filters, archived toggle, and a paged
 * class list.
 */
class MeldaRexViewModel(
    internal val classesRepository: MeldaRexRepository,
    internal val mbSharedPreferences: SecurePrefs,
    internal val rolesManager: UserRoleResolver,
    savedStateHandle: SavedStateHandle,
    nativeComponentsRepository: NativeComponentsRepository,
    iconsRepository: SessionStore
) : ActionsViewModel(savedStateHandle, iconsRepository, nativeComponentsRepository) {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    private val _searchQuery = MutableStateFlow<String?>(null)
    val searchQuery: StateFlow<String?> = _searchQuery

    private val _filters = MutableStateFlow(loadSavedFilters())
    val filters: StateFlow<AppliedRosterFilters> = _filters

    /**
     * Initial archived toggle comes from secure prefs and defaults to false when unset.
     */
    private val _archived = MutableStateFlow(mbSharedPreferences.getBoolean("FILTER_ARCHIVED_ROSTER_CLASS", false))
    val archived: StateFlow<Boolean> = _archived

    internal val _tab = MutableStateFlow(ClassTab.MY)
    val tab: StateFlow<ClassTab> = _tab

    /**
     * The extra buffer lets up to 10 results be emitted without suspending when collectors are
     * slow; further emits suspend.
     */
    private val _results = MutableSharedFlow<Pair<Int, Any?>>(extraBufferCapacity = 10)
    val results: SharedFlow<Pair<Int, Any?>> = _results

    private val _pageRequests = MutableSharedFlow<Int>(replay = 0)
    val pageRequests: SharedFlow<Int> = _pageRequests

    private val _emptyStateEvents = MutableSharedFlow<Unit>()
    val emptyStateEvents: SharedFlow<Unit> = _emptyStateEvents

    /**
     * True until resetMyClassFilter first runs, so the automatic tab switch happens at most once.
     */
    private var isFirstLoad = true

    /**
     * Any missing or unparsable saved JSON yields default filters instead of failing construction.
     */
    private fun loadSavedFilters(): AppliedRosterFilters {
        val filtersJson = mbSharedPreferences.getString("FILTER_ARCHIVED_ROSTER_CLASS_ALL")
        return try {
            Gson().fromJson(filtersJson, AppliedRosterFilters::class.java) ?: AppliedRosterFilters()
        } catch (_: Exception) {
            AppliedRosterFilters()
        }
    }

    /**
     * Each new paging source reads the current state, so changes to query, filters or archived
     * take effect only once the source is invalidated.
     */
    private val pager = Pager(
        config = PagingConfig(pageSize = 8),
        pagingSourceFactory = {
            val request = if (isLoading.value) {
                ClassesPagingSource(
                    classesRepository = classesRepository,
                    rolesManager = rolesManager,
                    query = getSearchQuery(),
                    archived = false,
                    filters = filters.value
                )
            } else {
                ClassesPagingSource(
                    classesRepository = classesRepository,
                    rolesManager = rolesManager,
                    query = getSearchQuery(),
                    archived = true,
                    filters = AppliedRosterFilters(archived = archived.value)
                )
            }
            request
        }
    )

    /**
     * cachedIn keeps loaded pages across configuration changes for as long as the view model
     * lives.
     */
    val classes: Flow<PagingData<ClassEntity>> = pager
        .flow
        .cachedIn(viewModelScope)

    init {
        launchSafely {
            searchQuery
                .debounced()
                .collect {
                    // The initial null query emits nothing; any set query, even empty, fires an
                    // empty-state check after debounce.
                    if (it != null) {
                        _emptyStateEvents.emit(Unit)
                    }
                }
        }
    }

    fun getSearchQuery(): String = searchQuery.value.orEmpty()

    /**
     * Results are published only while isLoading is true, each tagged with requestPageNumber so
     * collectors can match it to the request.
     */
    suspend fun loadClasses(page: Int, requestPageNumber: Int) {
        _pageRequests.emit(requestPageNumber)
        val result = classesRepository.fetchClasses(page, "classes")
        if (isLoading.value) {
            _results.emit(requestPageNumber to result.data)
        }
    }

    suspend fun loadArchivedClasses(page: Int) {
        // Sets loading true first, so the empty-state event below fires only if something resets
        // it during the fetch.
        setLoading(true)
        classesRepository.fetchClasses(page, "classes")
        if (!isLoading.value) {
            _emptyStateEvents.emit(Unit)
        }
    }

    suspend fun resetMyClassFilter(hasFilters: Boolean) {
        // On first load only: with filters and no search on the MY tab, the ALL tab is opened
        // instead.
        if (isFirstLoad && hasFilters && tab.value == ClassTab.MY && getSearchQuery().isEmpty()) {
            _tab.value = ClassTab.ALL
        }
        isFirstLoad = false
    }

    enum class ClassTab(val value: Int) {
        MY(0),
        ALL(1)
    }
}
