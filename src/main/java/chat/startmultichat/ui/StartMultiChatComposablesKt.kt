/*
 * Builds the Compose screen for picking several members before a group chat starts.
 * StartMultiChatContainer unpacks a StartMultiChatUiState into StartMultiChatContent, which puts a
 * top bar with a confirm button above StartMultiChatBody. The body stacks chips for the chosen
 * members and a search field over a lazily built user list. Selection changes, search edits,
 * scroll positions and button taps all leave through ChatScreenCallbacks, and the screen changes
 * only when a new uiState arrives. Local state is limited to focus, scroll positions and each
 * chip's fade-in flag.
 */
package chat.startmultichat.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionChip
import app.ui.components.EmptyState
import app.ui.components.IconSize
import app.ui.components.ObserveFirstVisibleIndex
import app.ui.components.statusBadge
import app.ui.components.AppTopAppBarWithSearchState as topAppBarFariaWithSearchState
import com.google.accompanist.flowlayout.FlowRow
import app.ui.grades.ChatAvatarItem
import app.ui.grades.ContentItem
import app.ui.grades.ContentLayout
import app.ui.grades.RowItem
import app.ui.grades.SpacingSize
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.chat.startMultiChat.viewModel.StartMultiChatUiState
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Confirm action in the top bar. Focus is cleared before onClick runs, so the search field gives
 * up focus before the callback acts; passing false means the clear is not forced. While
 * addChatButtonEnabled is false, IconButton ignores taps and the icon takes the disabled tint
 * instead of the accent.
 */
@Composable
fun AddUserButton(addChatButtonEnabled: Boolean, onClick: () -> Unit) {
    val focusManager = LocalFocusManager.current
    IconButton(
        onClick = {
            focusManager.clearFocus(false)
            onClick()
        },
        enabled = addChatButtonEnabled
    ) {
        val colors = LocalThemeColors.current
        Icon(
            painter = painterResource(R.drawable.vector_check),
            contentDescription = stringResource(R.string.add),
            tint = if (addChatButtonEnabled) colors.accent else colors.disabled,
        )
    }
}

/**
 * Borderless search input, 32dp high, that sits inline after the chips. The caller owns the text,
 * which changes only through onSearchValueChange. The placeholder appears only when the text is
 * empty and no member is chosen, so once a chip exists an empty field shows nothing. Because
 * LaunchedEffect(Unit) does not rerun on recomposition, focus is requested once, when the field
 * first enters composition, after the modifier has attached the requester.
 */
@Composable
fun SearchField(
    selectedUserList: List<ChatMember>,
    searchText: String,
    onSearchValueChange: (String) -> Unit,
    searchFocusRequester: FocusRequester
) {
    Box(
        modifier = Modifier.height(32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val faria = LocalTypography.current
        val colors = LocalThemeColors.current
        BasicTextField(
            value = searchText,
            onValueChange = { onSearchValueChange(it) },
            modifier = Modifier
                .align(Alignment.Center)
                .focusRequester(searchFocusRequester),
            singleLine = true,
            textStyle = faria.headingRegular,
            cursorBrush = SolidColor(colors.primaryText),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.TopStart) {
                    if (searchText.isEmpty() && selectedUserList.isEmpty()) {
                        Text(
                            text = stringResource(R.string.search_by_name),
                            color = LocalThemeColors.current.placeholderText,
                            style = LocalTypography.current.largeRegular,
                        )
                    }
                    // The inner field is drawn after the placeholder, so the cursor and typed text
                    // render on top of it.
                    innerTextField()
                }
            }
        )
    }
    LaunchedEffect(Unit) {
        searchFocusRequester.requestFocus()
    }
}

/**
 * Chip area that grows with the chips up to 128dp and then scrolls vertically. One FocusRequester
 * is shared with SearchField, so tapping anywhere in the row focuses the search field. It also
 * shows the keyboard when a controller exists; when keyboard is null, only focus moves.
 */
@Composable
fun SelectedUserList(
    selectedUserList: List<ChatMember>,
    searchText: String,
    onSearchValueChange: (String) -> Unit,
    onRemoveUserClick: (ChatMember) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // Scroll to the end after the selection changes so the search field stays visible
    remember(selectedUserList) {
        // Keying remember on the list launches one scroll job each time a list unequal to the
        // previous one arrives. The job runs in the composition's scope, so it is cancelled if
        // this composable leaves.
        scope.launch {
            // The 200ms wait gives a new chip time to become visible and be measured, so maxValue
            // includes its row. Scrolling by maxValue minus value lands exactly at the bottom:
            // with value 40 and maxValue 100, it scrolls by 60.
            delay(200)
            scrollState.animateScrollBy(
                (scrollState.maxValue - scrollState.value).toFloat()
            )
        }
    }
    val colors = LocalThemeColors.current
    Column(
        modifier = Modifier
            .background(colors.accent)
            .heightIn(min = 0.dp, max = 128.dp)
            .verticalScroll(scrollState)
    ) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable(
                    onClick = {
                        focusRequester.requestFocus()
                        keyboard?.show()
                    }
                ),
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 8.dp,
            content = {
                selectedUserList.forEach {
                    // Chips are emitted before the search field, so the field is always the last
                    // item in the flow and ends up at the bottom that the scroll job targets.
                    UserToAddChip(it, onRemoveUserClick)
                }
                SearchField(selectedUserList, searchText, onSearchValueChange, focusRequester)
            }
        )
    }
}

/**
 * Lays out chips, a divider and the list, plus two kinds of loading overlay. The list stays
 * composed under every overlay, so its remembered scroll position survives loading.
 */
@Composable
fun StartMultiChatBody(
    userList: List<ChatMember>,
    selectedUserList: List<ChatMember>,
    searchText: String,
    loading: Boolean,
    entireLoading: Boolean,
    searchEmptyState: Boolean,
    itemsLoading: Boolean,
    ableToAddMoreUsers: Boolean,
    callbacks: ChatScreenCallbacks
) {
    Box {
        val colors = LocalThemeColors.current
        Column(modifier = Modifier
            .background(colors.surface)
            .fillMaxSize()
        ) {
            SelectedUserList(
                selectedUserList = selectedUserList,
                searchText = searchText,
                onSearchValueChange = callbacks.onSearchValueChange,
                onRemoveUserClick = callbacks.onRemoveUser,
            )
            Divider(color = LocalThemeColors.current.divider)
            Box(modifier = Modifier.fillMaxSize()) {
                UserListColumn(
                    userList = userList,
                    showLoadingItem = itemsLoading,
                    selectable = ableToAddMoreUsers,
                    onUserSelectionChange = callbacks.onUserSelectionChange,
                    onScroll = callbacks.onScroll,
                )
                // loading wins over searchEmptyState: when both are true, only the badge over the
                // list area shows. The empty-state title formats searchText into the resource
                // string.
                if (loading) {
                    statusBadge()
                } else if (searchEmptyState) {
                    EmptyState(
                        image = painterResource(R.drawable.illustration_empty_person),
                        title = stringResource(R.string.search_no_result_title, searchText),
                        subtitle = stringResource(R.string.search_no_result_message),
                    )
                }
            }
        }
        // Placed last in the outer Box so this badge, drawn without a background, covers the chips
        // as well as the list.
        if (entireLoading) {
            statusBadge(showBackground = false)
        }
    }
}

/**
 * Maps each uiState field one to one onto StartMultiChatContent inside FariaTheme; only
 * itemsLoadingState changes its name, to itemsLoading.
 */
@Composable
fun StartMultiChatContainer(
    uiState: StartMultiChatUiState,
    callbacks: ChatScreenCallbacks
) {
    FariaTheme {
        StartMultiChatContent(
            userList = uiState.userList,
            selectedUserList = uiState.selectedUserList,
            searchText = uiState.searchText,
            loading = uiState.loading,
            entireLoading = uiState.entireLoading,
            searchEmptyState = uiState.searchEmptyState,
            addChatButtonEnabled = uiState.addChatButtonEnabled,
            ableToAddMoreUsers = uiState.ableToAddMoreUsers,
            itemsLoading = uiState.itemsLoadingState,
            maxMemberCount = uiState.maxMemberCount,
            callbacks = callbacks
        )
    }
}

/**
 * maxMemberCount is formatted into the subtitle resource, so a value of 10 fills the "choose up
 * to" text with 10. The only action is AddUserButton, wired to onStartChatClick. The Scaffold
 * paddings go on a wrapping Box so the body starts below the top bar.
 */
@Composable
fun StartMultiChatContent(
    userList: List<ChatMember>,
    selectedUserList: List<ChatMember>,
    searchText: String,
    loading: Boolean,
    entireLoading: Boolean,
    searchEmptyState: Boolean,
    addChatButtonEnabled: Boolean,
    ableToAddMoreUsers: Boolean,
    itemsLoading: Boolean,
    maxMemberCount: Int,
    callbacks: ChatScreenCallbacks
) {
    Scaffold(
        topBar = {
            topAppBarFariaWithSearchState(
                title = stringResource(R.string.start_chat),
                subtitle = stringResource(R.string.choose_up_to_d_members, maxMemberCount),
                showBack = true,
                onBackClick = callbacks.onNavigationButtonClick,
                actions = listOf<@Composable () -> Unit>({ AddUserButton(addChatButtonEnabled, callbacks.onStartChatClick) })
            )
        }
    ) { paddings->
        Box(Modifier.padding(paddings)) {
            StartMultiChatBody(
                userList = userList,
                selectedUserList = selectedUserList,
                searchText = searchText,
                loading = loading,
                entireLoading = entireLoading,
                searchEmptyState = searchEmptyState,
                itemsLoading = itemsLoading,
                ableToAddMoreUsers = ableToAddMoreUsers,
                callbacks = callbacks
            )
        }
    }
}

/**
 * Reports the first visible index to onScroll whenever the observer emits one; null values are
 * dropped by the let. The list holds a fixed leading item, one row per user, an extra item only
 * while showLoadingItem is true, and a fixed final item. selectable is passed to every row as
 * enabled.
 */
@Composable
fun UserListColumn(
    userList: List<ChatMember>,
    showLoadingItem: Boolean,
    selectable: Boolean,
    onUserSelectionChange: (ChatMember) -> Unit,
    onScroll: (Int) -> Unit,
) {
    val state = rememberLazyListState()
    state.ObserveFirstVisibleIndex { it?.let(onScroll) }
    val colors = LocalThemeColors.current
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.accent),
        state = state,
    ) {
        item(content = ComposableSingletons.`lambda-1`)
        items(
            count = userList.size,
            key = { index -> userList[index].id ?: index },
            itemContent = {
                val user = userList[it]
                UserListItem(
                    user = user,
                    checked = user.isSelected,
                    enabled = selectable,
                    onItemClick = {
                        onUserSelectionChange(user)
                    },
                    onSelectionChange = {
                        onUserSelectionChange(user)
                    }
                )
            }
        )
        if (showLoadingItem) item(content = ComposableSingletons.`lambda-2`)
        item(content = ComposableSingletons.`lambda-3`)
    }
}

/**
 * The checkbox stays enabled while it is checked even when enabled is false. Once no more users
 * may be added, chosen members can still be unchecked while unchecked rows are locked. The row
 * click and the checkbox change reach the same toggle in the caller, which ignores the Boolean the
 * checkbox passes. A missing name or missing initials becomes an empty string.
 */
@Composable
fun UserListItem(
    user: ChatMember,
    checked: Boolean,
    enabled: Boolean,
    onItemClick: () -> Unit,
    onSelectionChange: (Boolean) -> Unit
) {
    ContentLayout(
        trailing = RowItem.CheckboxItem(
            checked = checked,
            enabled = checked || enabled,
            onCheckedChanged = onSelectionChange,
        ),
        leading = ChatAvatarItem(
            photoUrl = user.photoUrl,
            placeholderInitials = user.initials ?: "",
            avatarSize = IconSize.NORMAL
        ),
        onClick = onItemClick,
        spacing = SpacingSize.NORMAL,
        middleContent = ContentItem.TextItem(user.fullName ?: ""),
    )
}


/**
 * The chip starts hidden and is switched visible by a LaunchedEffect after its first composition.
 * AnimatedVisibility therefore sees a change from false to true and plays fadeIn whenever a member
 * is added. Removal goes through onClick to onRemoveClick with this user, while onChipClick does
 * nothing. The label is the first name, or an empty string when it is missing.
 */
@Composable
fun UserToAddChip(
    user: ChatMember,
    onRemoveClick: (ChatMember) -> Unit
) {
    val visibleState = remember {
        mutableStateOf(false)
    }
    AnimatedVisibility(
        visible = visibleState.value,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ActionChip(
            text = user.firstName ?: "",
            onChipClick = {},
            content = { MemberNameContent(user)() },
            removable = true,
            onClick = { onRemoveClick(user) },
        )
    }
    LaunchedEffect(Unit) {
        visibleState.value = true
    }
}
