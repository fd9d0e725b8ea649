package chat.roster.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import co.quarira.mobilemanagebac.R
import chat.room.model.ChatRoomListBlock
import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterCallbacks
import chat.roster.support.ChatRosterPlaceholder
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterUiState
import co.quarira.mobilemanagebac.chat.data.entity.ChatActionConfirmationDialogState
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.ExpandableText
import app.ui.components.MessageDialog
import app.ui.components.SectionSpacer
import app.ui.components.statusBadge
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.ui.theme.LocalThemeColors
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ChatRosterList(
    chatRoomList: ImmutableList<ChatRoomListBlock>,
    isRefreshing: Boolean,
    showMoreButton: Boolean,
    chatRosterCallbacks: ChatRosterCallbacks,
) = SwipeRefresh(
    state = rememberSwipeRefreshState(isRefreshing),
    onRefresh = chatRosterCallbacks.onRefresh,
    modifier = Modifier.fillMaxSize(),
    indicator = { state, refreshTrigger -> SwipeRefreshIndicator(state, refreshTrigger) },
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionSpacer()
        chatRoomList.forEach { chatRoom ->
            if (chatRoom.chatRoomList.isNotEmpty()) {
                ExpandableText(
                    text = stringResource(chatRoom.headerRes),
                    expanded = chatRoom.expandedState.value,
                    onExpandClick = { isExpanded -> chatRosterCallbacks.onCollapseChatRoomBlock.invoke(chatRoom, isExpanded) },
                )
                SectionSpacer()
                if (chatRoom.expandedState.value) {
                    ClickableCard(
                        content = {
                            ChatRosterList(
                                chatRoom,
                                showMoreButton,
                                chatRosterCallbacks
                            )
                        }
                    )
                    SectionSpacer()
                }
            }
        }
    }
}

@Composable
fun ChatRosterScreen(
    uiState: ChatRosterUiState,
    chatRosterCallbacks: ChatRosterCallbacks
) {
    AppTheme {
        uiState.let {
            ChatRosterBody(
                loadingFullScreen = it.isLoadingFullScreen,
                loadingSwipeRefresh = it.isLoadingSwipeRefresh,
                chatRoomsBlockList = it.chatRoomsBlockList,
                showMoreButton = it.showMoreButton,
                chatRosterPlaceholder = it.chatRosterPlaceholder,
                chatRosterCallbacks,
            )
            ChatActionDialog(state = it.chatActionConfirmationDialogState, chatRosterCallbacks)
        }
    }
}

@Composable
fun ChatRosterBody(
    loadingFullScreen: Boolean,
    loadingSwipeRefresh: Boolean,
    chatRoomsBlockList: ImmutableList<ChatRoomListBlock>,
    showMoreButton: Boolean,
    chatRosterPlaceholder: ChatRosterPlaceholder?,
    chatRosterCallbacks: ChatRosterCallbacks,
) = Column(
    modifier = Modifier
        .background(LocalThemeColors.current.background)
) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (loadingFullScreen) {
            statusBadge()
        } else if (chatRosterPlaceholder != null) {
            EmptyState(
                image = painterResource(chatRosterPlaceholder.imageRes),
                title = chatRosterPlaceholder.title,
                subtitle = chatRosterPlaceholder.description,
            ) {
                StartChatButton(
                    rosterState = chatRosterPlaceholder,
                    chatRosterCallbacks
                )
            }
        } else {
            ChatRosterList(chatRoomsBlockList, loadingSwipeRefresh, showMoreButton, chatRosterCallbacks)
        }
    }
}

@Composable
fun ChatActionDialog(
    state: ChatActionConfirmationDialogState?,
    chatRosterCallbacks: ChatRosterCallbacks,
) = state?.let { dialogState ->
    val title = dialogState.titleResId?.let { stringResource(it) } ?: dialogState.title
    val partsDialogs =
        stringResource(dialogState.messageResId, dialogState.title)
            .split(
                "<b>",
                "</b>"
            )
    // Parts alternate between plain and bold text, starting with plain
    val message = buildAnnotatedString {
        var bold = false
        for (part in partsDialogs) {
            if (bold) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(part)
                }
            } else {
                append(part)
            }
            bold = !bold
        }
    }
    val positiveText = stringResource(dialogState.positiveActionTextResId)
    val negativeText = stringResource(R.string.cancel)

    MessageDialog(
        title = title,
        message = message,
        dismissText = negativeText,
        confirmText = positiveText,
        onConfirm = { chatRosterCallbacks.onChatActionDialogConfirm.invoke(dialogState.chatAction) },
        onDismiss = chatRosterCallbacks.onChatActionDialogDismiss,
        onDismissRequest = chatRosterCallbacks.onChatActionDialogDismiss,
    )
}
