package co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel

import app.base.BaseViewModelCompose
import app.chat.repository.ChatRepository
import app.ui2.PaginationHelper
import chat.StartPersonalChatSearchCoroutine
import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StartPersonalChatViewModel(
    val repository: ChatRepository,
    val resourceManager: ResourceHelper
) : BaseViewModelCompose<StartPersonalChatUiState>(StartPersonalChatUiState()) {

    private var searchJob: Job? = null

    /**
     * Holds the state of the form data.
     */
    var formData = FormData()

    /**
     * Each emission cancels the running load and reloads the first page of users.
     */
    val pageRequests = MutableSharedFlow<Unit>()

    /**
     * Data class to hold all form-related data for this screen.
     */
    data class FormData(
        var searchQuery: String? = null,
        var selectedUser: ChatMember? = null
    )

    /**
     * Helper to manage pagination logic.
     */
    private val paginator = PaginationHelper(
        20,
        { state.userList.size },
        { page -> loadUsers(page) }
    )

    init {
        // Initial data load
        loadUsers(1)
        // Restart loading from the first page on each request
        pageRequests.asSharedFlow()
            .onEach {
                // Cancelling first is required because loadUsers returns early while the previous
                // job is still active, so the new query would otherwise never load.
                searchJob?.cancel()
                searchJob = null
                loadUsers(1)
            }
            .launchIn(scope)
    }

    /**
     * Loads the first page of users.
     */
    override fun initialize() {
        loadUsers(page = 1)
    }

    /**
     * Orchestrates the loading of users based on the page number.
     * @param page The page of users to fetch. Page 1 is a refresh.
     */
    private fun loadUsers(page: Int) {
        // While a load is running, any other request is dropped, so a page request during a
        // refresh is ignored rather than queued.
        if (searchJob?.isActive == true) return

        // The job is stored so the guard above and the page-request handler can see and cancel it.
        searchJob = scope.launch {
            if (page == 1) {
                // --- REFRESH LOGIC ---
                setState(state.copy(userList = persistentListOf(), loading = true))
                // Resetting the page keeps the paginator from asking for a later page of the
                // previous query after the list was cleared.
                paginator.currentPage = 1
            } else {
                // --- PAGINATION LOGIC ---
                setState(state.copy(itemsLoadingState = true))
            }

            // A null query is sent as an empty string, and only a non-blank query can show the
            // empty-search message.
            val query = formData.searchQuery.orEmpty()
            processResult(executeRequest { repository.getUserList(query, page) },
                 onSuccess = { userPage ->
                    val (users, meta) = userPage
                    val isSearchEmpty = users.isEmpty()
                    val showSearchMessage = users.isEmpty() && query.isNotBlank()
                     paginator.currentPage = meta.currentPage()
                    val currentList = state.userList.toMutableList().apply {
                        // New users are appended to the current list; a refresh starts from the
                        // empty list set above, so page 1 replaces rather than extends.
                        addAll(users)
                    }
                    setState(state.copy(
                        userList = currentList.toImmutableList(),
                        loading = false,
                        itemsLoadingState = false,
                        emptyState = isSearchEmpty,
                        searchEmptyState = showSearchMessage,
                        searchQuery = query,
                    ))
                })
            // Whatever the outcome of the request, neither loading indicator stays on.
            setState(state.copy(loading = false, itemsLoadingState = false))
        }
    }

    /** Keeps the typed query and reloads the user list for it from the first page. */
    fun onSearchValueChange(query: String) {
        formData.searchQuery = query
        setState(state.copy(searchQuery = query))
        scope.launch { StartPersonalChatSearchCoroutine(this@StartPersonalChatViewModel).onSearchTextChange() }
    }

    /** Closing the search clears the query and reloads the whole list. */
    fun onSearchQueryCloseClick() = onSearchValueChange("")

    /**
     * Selects the tapped user, or clears the selection when the selected user is tapped again; the
     * start button is enabled only while a user is selected.
     */
    fun onSelectionChange(member: ChatMember) {
        val selected = if (formData.selectedUser?.id == member.id) null else member
        formData.selectedUser = selected
        setState(state.copy(selectedUser = selected, addChatButtonEnabled = selected != null))
    }

    /** Asks for the next page when the list scrolls near the end of the loaded users. */
    fun onListScrolled(position: Int) = paginator.onPositionChanged(position)
}
