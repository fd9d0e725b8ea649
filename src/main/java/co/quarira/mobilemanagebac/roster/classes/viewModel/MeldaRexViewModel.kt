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
import menu.repository.IconsRepository
import roster.filter.AppliedRosterFilters
import secure.prefs.SecurePrefs
import zl.JoinClassLambda
import zl.LeaveClassLambda
import zl.SetEmptyStateLambda
import zl.UpdateFiltersLambda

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
    iconsRepository: IconsRepository
) : ActionsViewModel(savedStateHandle, iconsRepository, nativeComponentsRepository) {

    /** True while the "all classes" tab is shown, false on "my classes". */
    internal val allSelected = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = allSelected

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing

    private val _searchQuery = MutableStateFlow<String?>(null)
    val searchQuery: MutableStateFlow<String?> = _searchQuery

    private val _filters = MutableStateFlow(loadSavedFilters())
    val filters: StateFlow<AppliedRosterFilters> = _filters
    internal val appliedFilters: MutableStateFlow<AppliedRosterFilters> = _filters

    /**
     * Initial archived toggle comes from secure prefs and defaults to false when unset.
     */
    private val _archived = MutableStateFlow(mbSharedPreferences.getBoolean("FILTER_ARCHIVED_ROSTER_CLASS", false))
    val archived: StateFlow<Boolean> = _archived
    internal val myArchived: MutableStateFlow<Boolean> = _archived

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

    /** Each emission reloads the list from the top. */
    internal val refreshEvents = MutableSharedFlow<Unit>()

    /** Row position with the class as the server returned it after a join or leave. */
    internal val joinResults = MutableSharedFlow<Pair<Int, ClassEntity?>>()

    /** Row positions whose request is running; the row shows its progress bar. */
    internal val highlightedItem = MutableSharedFlow<Int>()

    /** The search field shows unless there is neither a query nor anything to search in. */
    internal val showEmptyState = MutableStateFlow(true)

    /** True when the loaded list is empty. */
    internal val emptyStateFlag = MutableStateFlow(false)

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
                    archived = true,
                    filters = filters.value
                )
            } else {
                ClassesPagingSource(
                    classesRepository = classesRepository,
                    rolesManager = rolesManager,
                    query = getSearchQuery(),
                    archived = false,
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

    /** Runs a view model action in the guarded scope. */
    fun dispatch(action: suspend () -> Unit) {
        launchSafely { action() }
    }

    fun onFiltersUpdated(filters: AppliedRosterFilters) = dispatch(UpdateFiltersLambda(this, filters))

    fun setEmptyState(empty: Boolean) = dispatch(SetEmptyStateLambda(this, empty))

    /** Joins the class of the row at [position]; the row shows progress until the result is back. */
    fun joinClass(classId: Int, position: Int) = dispatch {
        highlightedItem.emit(position)
        JoinClassLambda(this, classId, position).invoke()
    }

    /** Leaves the class of the row at [position]; the row shows progress until the result is back. */
    fun leaveClass(classId: Int, position: Int) = dispatch {
        highlightedItem.emit(position)
        LeaveClassLambda(this, classId, position).invoke()
    }

    /** On the "all classes" tab the row stays and shows the class as it now is. */
    internal suspend fun performLeaveActionOnAllClassesTab(classId: Int, position: Int) {
        val result = classesRepository.leave(classId, "classes")
        joinResults.emit(position to result.data)
    }

    /** On "my classes" a class left drops out of the list, so the list reloads. */
    internal suspend fun performLeaveActionOnMyClassesTab(classId: Int) {
        classesRepository.leave(classId, "classes")
        refreshEvents.emit(Unit)
    }

    internal suspend fun processFirstEmptyStateOnMyClasses(empty: Boolean) = resetMyClassFilter(empty)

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
        if (!loading.value) {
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
