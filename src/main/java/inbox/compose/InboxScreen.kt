/*
 * Renders the inbox screen in Compose: a top app bar, an optional chat and notifications tab row,
 * and an embedded ViewPager2 below them. All values come from an InboxUiState and every user
 * action goes out through InboxCallBacks, so these composables hold no state of their own.
 * SearchBar picks its action buttons and search availability from whichever tab is chosen, and
 * TabRow reports clicks back through onTabClick. The pager is built by the caller and only hosted
 * here.
 */
package inbox.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.viewpager2.widget.ViewPager2
import app.inbox.state.InboxUiState
import app.tabs3.Tab
import app.ui.components.Tab as FariaTab
import app.ui.components.TabRow as FariaTabRow
import app.ui.components.AppTopAppBar
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.inbox.ui.ChatCallBacks
import co.quarira.mobilemanagebac.inbox.ui.InboxCallBacks
import co.quarira.mobilemanagebac.inbox.ui.NotificationCallBacks
import androidx.compose.ui.graphics.Color

@Composable
fun InboxContent(
    uiState: InboxUiState,
    callBacks: InboxCallBacks,
    pager: ViewPager2?
) {

    // Children stack top to bottom, and the pager comes last so fillMaxSize gives it the remaining
    // space.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchBar(
            uiState = uiState,
            callBacks = callBacks
        )

        // Without chat there is no tab row, but the toolbar still follows uiState.chosenTab.
        if (uiState.chatIsAvailable) {
            TabRow(
                uiState = uiState,
                onSelect = callBacks.onTabClick
            )
        }

        // A null pager skips the AndroidView, leaving only the bar and tabs. The factory hands
        // back the caller's existing ViewPager2 rather than creating a new view.
        pager?.let { pager ->
            AndroidView(
                factory = { pager },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
fun TabRow(
    uiState: InboxUiState,
    onSelect: (Tab) -> Unit
) {
    // The children are declared chat first, then notifications, so chosenTab.index must follow
    // that order for the indicator to sit under the selected tab.
    FariaTabRow(
        selectedTabIndex = uiState.chosenTab.index
    ) {
        // Each badge count comes from that tab's own toolbar state, whichever tab is chosen.
        FariaTab(
            text = stringResource(R.string.keychat),
            selected = uiState.chosenTab == Tab.CHAT,
            count = uiState.toolbarChatState.unreadCount,
            onClick = { onSelect(Tab.CHAT) }
        )

        FariaTab(
            text = stringResource(R.string.title_notifications),
            selected = uiState.chosenTab == Tab.NOTIFICATIONS,
            count = uiState.toolbarNotificationsState.unreadCount,
            onClick = { onSelect(Tab.NOTIFICATIONS) }
        )
    }
}

@Composable
fun SearchBar(
    uiState: InboxUiState,
    callBacks: InboxCallBacks,
) {
    val chatState = uiState.toolbarChatState
    val notificationState = uiState.toolbarNotificationsState


    // This when compiles without an else only because it covers every Tab value; a new value needs
    // a branch here and in searchEnabled below.
    val actionIcons = when (uiState.chosenTab) {
        Tab.CHAT -> {
            // Shadows the outer callBacks with the chat subset inside this branch. The search
            // handlers passed to AppTopAppBar below still use the outer InboxCallBacks.
            val callBacks = callBacks.chatCallBacks
            val isFilterSelected = chatState.filterSelected
            val ableToStartNewChat = chatState.ableToStartNewChat

            listOf<(@Composable () -> Unit)>(
                {
                    IconButton(onClick = callBacks.onFilterClick) {
                        // A selected filter draws the icon untinted (Color.Unspecified keeps the
                        // drawable's colours). An unselected filter draws the off icon in the
                        // theme icon tint.
                        if (isFilterSelected) {
                            Icon(
                                painter = painterResource(id = R.drawable.vector_filter),
                                contentDescription = stringResource(R.string.filter),
                                tint = Color.Unspecified
                            )
                        } else {
                            Icon(
                                painter = painterResource(id = R.drawable.vector_filteroff),
                                contentDescription = stringResource(R.string.filter),
                                tint = LocalThemeColors.current.iconTint
                            )
                        }
                    }
                },
                {
                    // The slot is always in the list but emits nothing when new chats are not
                    // allowed.
                    if (ableToStartNewChat) {
                        IconButton(onClick = callBacks.onStartNewChatClick) {
                            ToolbarIcons.editIconContent()
                        }
                    }
                }
            )
        }

        Tab.NOTIFICATIONS -> {
            val callBacks = callBacks.notificationCallBacks
            val showFilterItem = notificationState.showFilterItem
            val filterSelected = notificationState.filterSelected

            listOf<(@Composable () -> Unit)>(
                {
                    // The notifications filter uses Image, so both drawables keep their own
                    // colours and get 8dp padding. The whole button is omitted when showFilterItem
                    // is false.
                    if (showFilterItem) {
                        IconButton(onClick = callBacks.onFilterClick) {
                            Image(
                                painter = if (filterSelected) {
                                    painterResource(id = R.drawable.vector_filter)
                                } else {
                                    painterResource(id = R.drawable.vector_filteroff)
                                },
                                contentDescription = stringResource(R.string.filter),
                                modifier = Modifier.padding(8.dp)
                            )
                        }
                    }
                },
                {
                    // The menu button is shown on the notifications tab regardless of state.
                    IconButton(onClick = callBacks.onActionMenu) {
                        ToolbarIcons.menuIconContent()
                    }
                }
            )
        }
    }

    // Search availability is per tab, while whether the field is open and its text come from
    // uiState and are shared by both tabs.
    val searchEnabled = when (uiState.chosenTab) {
        Tab.CHAT -> chatState.searchEnabled
        Tab.NOTIFICATIONS -> notificationState.searchEnabled
    }

    // showSearch receives the per-tab availability, and the bar's searchEnabled receives
    // uiState.searchOpened.
    AppTopAppBar(
        title = stringResource(uiState.titleResId),
        onCloseSearch = callBacks.onSearchCloseClick,
        showSearch = searchEnabled,
        searchEnabled = uiState.searchOpened,
        searchText = uiState.searchText,
        searchHint = stringResource(R.string.search_by_name),
        onSearchChange = callBacks.onSearchValueChange,
        onSearchIconClick = callBacks.onSearchIconClick,
        actions = actionIcons,
    )
}

/**
 * Every handler here does nothing, so this InboxCallBacks can stand in wherever actions should be
 * ignored.
 */
private val noOpCallBacks = InboxCallBacks(
    onTabClick = {},
    onSearchCloseClick = {},
    onSearchIconClick = {},
    onSearchValueChange = {},
    chatCallBacks = ChatCallBacks(
        onFilterClick = {},
        onStartNewChatClick = {}
    ),
    notificationCallBacks = NotificationCallBacks(
        onFilterClick = {},
        onActionMenu = {}
    )
)
