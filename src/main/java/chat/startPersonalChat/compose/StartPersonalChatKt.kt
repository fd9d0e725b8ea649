/*
 * Renders a screen for picking one chat member from a searchable list and confirming with a check
 * button. StartPersonalChatScreen unpacks a StartPersonalChatUiState into plain flags and passes
 * them, with one callbacks object, down through StartChatScreen, UserSearchContent and UserList.
 * User actions go back only through those callbacks: back, search change and close, selection,
 * scroll and confirm. The only state kept here is the list's scroll position; everything else is
 * redrawn from the ui state on each change.
 */
package chat.startPersonalChat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel.StartPersonalChatUiState
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import app.ui.theme.LocalThemeColors
import app.ui.components.EmptyState
import app.ui.components.ObserveFirstVisibleIndex
import app.ui.components.statusBadge
import app.ui.components.AppTopAppBarWithSearchState as topAppBarFariaWithSearchState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import chat.startmultichat.ui.UserListItem
import kotlinx.collections.immutable.ImmutableList
import kotlin.random.Random

/**
 * Maps ui state fields onto screen flags: loading drives the status badge, searchEmptyState drives
 * the empty-search view and itemsLoadingState drives the placeholder row that UserList adds after
 * the users.
 */
@Composable
fun StartPersonalChatScreen(
    uiState: StartPersonalChatUiState,
    callbacks: StartPersonalChatCallbacks,
) {
    FariaTheme {
        StartChatScreen(
            userList = uiState.userList,
            member = uiState.selectedUser,
            showStatusBadge = uiState.loading,
            showEmptyState = uiState.searchEmptyState,
            addButtonEnabled = uiState.addChatButtonEnabled,
            showTopSpacer = uiState.itemsLoadingState,
            searchQuery = uiState.searchQuery,
            callbacks = callbacks
        )
    }
}

/**
 * Takes no ui state object, only plain values and callbacks, so it can be called with any
 * combination of flags.
 */
@Composable
fun StartChatScreen(
    userList: ImmutableList<ChatMember>,
    member: ChatMember?,
    showStatusBadge: Boolean,
    showEmptyState: Boolean,
    addButtonEnabled: Boolean,
    showTopSpacer: Boolean,
    searchQuery: String,
    callbacks: StartPersonalChatCallbacks

) {
    Scaffold(
        topBar = {
            topAppBarFariaWithSearchState(
                title = stringResource(R.string.start_chat),
                showBack = true,
                onBackClick = callbacks.onNavigationButtonClick,
                onCloseSearch = callbacks.onSearchCloseClick,
                onSearchChange = callbacks.onSearchValueChange,
                actions = listOf<@Composable () -> Unit>({ AddMemberButton(addButtonEnabled, callbacks.onStartChatClick) }),
                showSearch = true,
            ) {
                AddMemberButton(addButtonEnabled, callbacks.onStartChatClick)
            }
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
            ) {
                UserSearchContent(
                    userList = userList,
                    currentMember = member,
                    showStatusBadge = showStatusBadge,
                    showEmptyState = showEmptyState,
                    showTopSpacer = showTopSpacer,
                    searchQuery = searchQuery,
                    callbacks = callbacks
                )
            }
        }
    )
}

@Composable
fun AddMemberButton(enabled: Boolean, onClick: () -> Unit) {
    // Read at composition time so that the click handler below can clear focus later.
    val focusManager = LocalFocusManager.current
    IconButton(
        onClick = {
            focusManager.clearFocus(false)
            onClick()
        },
        enabled = enabled,
        content = {
            Icon(
                painter = painterResource(R.drawable.vector_check),
                contentDescription = stringResource(id = R.string.add),
                tint = if (enabled) LocalThemeColors.current.surface
                else LocalThemeColors.current.surfaceDisabled
            )
        }
    )
}

@Composable
fun UserSearchContent(
    userList: ImmutableList<ChatMember>,
    currentMember: ChatMember?,
    showStatusBadge: Boolean,
    showEmptyState: Boolean,
    showTopSpacer: Boolean,
    searchQuery: String,
    callbacks: StartPersonalChatCallbacks
) {
    // A Box stacks its children, so the badge or empty view drawn after UserList appears over the
    // list rather than replacing it.
    Box(
        Modifier
            .background(LocalThemeColors.current.background)
            .fillMaxSize()
    ) {
        UserList(
            userList = userList,
            member = currentMember,
            showTopSpacer = showTopSpacer,
            callbacks.onUserSelectionChange,
            onScroll = callbacks.onScroll
        )
        // The badge wins over the empty view: with loading and an empty search both true, only the
        // badge shows; with both false, only the list is visible.
        when {
            showStatusBadge -> statusBadge()
            showEmptyState -> EmptyState(
                image = painterResource(R.drawable.icat_empty_search),
                title = stringResource(R.string.search_no_result_title, searchQuery),
                subtitle = stringResource(R.string.search_no_result_message),
            )
        }
    }

}

@Composable
fun UserList(
    userList: ImmutableList<ChatMember>,
    member: ChatMember?,
    showTopSpacer: Boolean,
    onUserSelectionChange: (ChatMember) -> Unit,
    onScroll: (firstVisibleItemIndex: Int) -> Unit
) {
    // Remembered so the scroll position survives recomposition when the list or flags change.
    val listState = rememberLazyListState()
    // Null indices are dropped, so onScroll only receives real values. The index counts the
    // leading spacer item, so the first user is at index 1.
    listState.ObserveFirstVisibleIndex { it?.let(onScroll) }
    // Item order is a leading spacer, the users, an optional placeholder, then a trailing spacer
    // that is always last.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalThemeColors.current.surface),
        state = listState,
        content = {
            item(content = StartPersonalChatItems.spacerItemLambda)
            items(
                items = userList,
                // members without an id get a random key
                key = { it.id ?: Random.nextInt() }
            ) {
                // A row is marked selected when its id equals the current member's id. Both click
                // lambdas report the same user to onUserSelectionChange.
                user ->

                UserListItem(
                    user,
                    member?.id == user.id,
                    true,
                    { onUserSelectionChange(user) },
                    { onUserSelectionChange(user) }
                )
            }
            if (showTopSpacer) {
                // Appended after the users, not at the top, while more items are loading.
                item(content = StartPersonalChatItems.placeholderItemLambda)
            }
            item(content = StartPersonalChatItems.spacerAltItemLambda)

        })
}
