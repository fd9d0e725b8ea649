/*
 * Drives a screen for choosing up to 20 chat members and creating a group chat room from them.
 * Users are loaded page by page from the repository, either through the pagination helper or
 * through restarts at page one. Selections live in the mutable form data, which survives reloads,
 * and markSelectedUsers stamps them onto each loaded list. Starting the chat sends the selected
 * ids to the repository and reports either the new room or an error as an event.
 */
package co.quarira.mobilemanagebac.chat.startMultiChat.viewModel

import app.base.BaseViewModelCompose
import chat2.ChatRoom
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.collections.immutable.toPersistentList
import app.ui2.PaginationHelper
import app.ui2.ResourceHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.chat.repository.ChatRepository
import app.route.ErrorMessage2

class StartMultiChatViewModel(
    private val repository: ChatRepository,
    private val resourceManager: ResourceHelper,
) : BaseViewModelCompose<StartMultiChatUiState>(initialState = StartMultiChatUiState()) {

    /**
     * Each emission restarts loading from page one, as handled in init.
     */
    internal val refreshRequests = MutableSharedFlow<Unit>()
    private var loadJob: Job? = null
    internal var formData = FormData()
    internal var startChatJob : Job? = null
    internal var searchJob: Job? = null

    // Pages of 20 users
    internal val pagination = PaginationHelper(
        20,
        itemCountProvider = { state.userList.size },
        onPageRequested = {
            loadUsers(it)
        }
    )

    init {
        loadUsers(1)

        scope.launch {
            refreshRequests
                .collect {
                    if (it != null) {
                        // The running job is cancelled first because loadUsers returns early while
                        // a load is active, so the refresh would otherwise be dropped.
                        loadJob?.cancel()
                        loadJob = null
                        loadUsers(1)
                    }
                }
        }
    }

    /**
     * If the load started in init is still active, this call returns without doing anything.
     */
    override fun initialize() = loadUsers(1)

    fun clearSearch(){
        setState {
            copy(
                searchText = ""
            )
        }
        formData = formData.copy(searchQuery = "")

        // With nothing selected, page one of the full list is reloaded. The cancel is needed for
        // the same early-return reason as in init.
        if(formData.selectedUserList.isEmpty()) {
            loadJob?.cancel()
            loadJob = null
            loadUsers(1)
        }else{
            // If user had selected list on search
            // Clear loaded search results, and load selected members
            setState {
                copy(
                    userList = formData.selectedUserList.toList().markSelectedUsers(),
                    selectedUserList = formData.selectedUserList.toPersistentList(),
                    loading = false,
                    itemsLoadingState = false,
                    emptyState = false,
                    searchEmptyState = false
                )
            }
        }
    }

    fun loadUsers(targetPage: Int) {
        // Don't try to collect list if already collecting it
        if (loadJob?.isActive == true) return
        loadJob = scope.launch {
            if(targetPage == 1){
                setState { copy(loading = true) }
                pagination.currentPage = 1
            }else{
                setState { copy(itemsLoadingState = true) }
            }
            // The query is captured before the request, so the empty-state checks use the query
            // that was actually sent.
            val currentSearchQuery = formData.searchQuery.orEmpty()
            val result = executeRequest {
                    repository.getUserList(searchQuery = currentSearchQuery, page = targetPage)
            }

            // A page index of 1 replaces the list, and any other page is appended. For example, 20
            // loaded users plus a 20-user second page gives 40. The search-empty state is set only
            // when nothing is found for a non-blank query.
            result.processResult(
                onSuccess = { (newPage, metaData) ->
                    val finalList = if (metaData.pageIndex == 1) newPage else state.userList + newPage
                    pagination.currentPage = metaData.pageIndex

                    val isEmpty = finalList.isEmpty()
                    val isSearchEmpty = isEmpty && currentSearchQuery.isNotBlank()

                    setState {
                        copy(
                            userList = finalList.markSelectedUsers(),
                            loading = false,
                            itemsLoadingState = false,
                            emptyState = isEmpty,
                            searchEmptyState = isSearchEmpty
                        )
                    }
                }
            )
            // Whatever the outcome of the request, neither loading indicator stays on.
            setState { copy(loading = false, itemsLoadingState = false) }
        }
    }

    /**
     * Sets isSelected in place on each member, so every list holding the same member objects sees
     * the change. The contains check relies on ChatMember equality.
     */
    fun List<ChatMember>.markSelectedUsers() = run {
        forEach {
            it.isSelected = formData.selectedUserList.contains(it)
        }
        this.toPersistentList()
    }

    fun toggleUserSelection(target: ChatMember) {
        val isAddingUser = !formData.selectedUserList.contains(target)
        // Adding is refused once ableToAddMoreUsers is false, while removing is always allowed.
        if(isAddingUser && !state.ableToAddMoreUsers) return

        if(isAddingUser){
            formData.selectedUserList.add(target)
            // After an add, the search is cleared, so the list shows the selected members.
            clearSearch()
        }else{
            formData.selectedUserList.remove(target)
            if(formData.searchQuery.isNullOrBlank()) clearSearch()
        }
        setState {
            copy(
                userList = userList.markSelectedUsers().toPersistentList(),
                selectedUserList = formData.selectedUserList.toPersistentList(),
                addChatButtonEnabled = formData.selectedUserList.isNotEmpty(),
                ableToAddMoreUsers = formData.selectedUserList.size < 20,
            )
        }
    }

    fun onStartChatClick(){
        startChatJob = scope.launch {
            val result = executeRequest {
                // Members with a null id are left out of the request.
                repository.createChatRoom(formData.selectedUserList.mapNotNull { it.id })
            }

            // A successful result with a null room sends no event.
            result.processResult(
                onSuccess = { chatRoom: ChatRoom? ->
                    if (chatRoom != null) sendEvent(NewMultiChatCreatedEvent(chatRoom))
                },
                onFailure = {_,_ ->
                    val errorMessage = resourceManager.getString(R.string.something_went_wrong)
                    sendEvent(ErrorMessage2(errorMessage))
                    setState { copy(entireLoading = false) }
                }
            )
        }
    }

    /**
     * Data class copy is shallow, so copies made in clearSearch keep the same selected list
     * instance.
     */
    data class FormData(
        val searchQuery: String? = null,
        val selectedUserList : ArrayList<ChatMember> = arrayListOf()
    )
}
