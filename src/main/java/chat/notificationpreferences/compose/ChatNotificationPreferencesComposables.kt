/*
 * Builds the chat notification preferences screen as a single-choice list of options under a top
 * bar with back and done actions. The screen entry point splits the UI state into the option list,
 * the selected preference and the loading flag. The scaffold passes these down to the list, which
 * draws one row per option. Rows keep no selection state of their own and report changes through
 * the shared callbacks. So the marked row changes only when the caller updates the selected
 * preference.
 */
package chat.notificationpreferences.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.statusBadge
import app.ui.components.AppTopAppBarWithSearchState as topAppBarFariaWithSearchState
import app.ui.grades.ChatListItem
import app.ui.grades.ContentItem
import app.ui.grades.ContentLayout
import app.ui.grades.RowItem
import app.ui.grades.SpacingSize
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import chat2.PushPreference
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.data.ChatNotificationOptionUi
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.ui.ChatNotificationPreferencesComposeCallbacks
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesUiState
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ChatNotificationOptionRow(
    item: ChatNotificationOptionUi,
    isSelected: Boolean,
    onSelectionChange: (ChatNotificationOptionUi, Boolean) -> Unit,
) {
    // The selection control and a tap on the whole row both call the same handler. A row tap sends
    // the opposite of the current selection, so tapping an already selected row reports false.
    ContentLayout(
        leading = ChatListItem.SelectionItem(
            isSelected = isSelected,
            onSelectChange = { onSelectionChange(item, it) },
        ),
        middleContent = ContentItem.TextItem(item.title),
        trailing = RowItem.EmptyItem,
        onClick = { onSelectionChange(item, !isSelected) },
        spacing = SpacingSize.NORMAL,
    )
}

@Composable
fun ChatNotificationPreferencesScaffold(
    notificationOptionList: ImmutableList<ChatNotificationOptionUi>,
    selectedOption: PushPreference?,
    isLoading: Boolean,
    callbacks: ChatNotificationPreferencesComposeCallbacks,
) {
    Scaffold(
        backgroundColor = LocalThemeColors.current.background,
        topBar = {
            topAppBarFariaWithSearchState(
                title = stringResource(id = R.string.title_notifications),
                showBack = true,
                onBackClick = callbacks.onBackButtonClick,
                actions = listOf<@Composable () -> Unit>(
                    {
                        // The check action only forwards the click to the done callback.
                        IconButton(onClick = callbacks.onDoneClick) {
                            Icon(
                                painter = painterResource(id = R.drawable.vector_check),
                                contentDescription = stringResource(id = R.string.done),
                                tint = LocalThemeColors.current.iconTint,
                            )
                        }
                    }
                ),
            )
        },
    ) { innerPaddings ->
        Box(
            modifier = Modifier.padding(innerPaddings),
        ) {
            ChatNotificationOptionList(notificationOptionList, selectedOption, callbacks)

            // The badge is drawn after the list inside the Box, so it sits on top of the options,
            // which stay visible beneath it.
            if (isLoading) {
                statusBadge(showBackground = false)
            }
        }
    }
}

@Composable
fun ChatNotificationOptionList(
    notificationOptionList: ImmutableList<ChatNotificationOptionUi>,
    selectedOption: PushPreference?,
    callbacks: ChatNotificationPreferencesComposeCallbacks,
) {
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
    ) {
        notificationOptionList.forEach {
            // A row is marked when its option equals the selected preference. While the selection
            // is null, no row whose option is non-null is marked.
            ChatNotificationOptionRow(
                item = it,
                isSelected = it.option == selectedOption,
                onSelectionChange = callbacks.onOptionChange,
            )
        }
    }
}

/**
 * Entry point that maps the UI state fields onto the scaffold parameters inside the app theme.
 */
@Composable
fun ChatNotificationPreferencesScreen(
    uiState: ChatNotificationPreferencesUiState,
    callbacks: ChatNotificationPreferencesComposeCallbacks,
) {
    FariaTheme {
        ChatNotificationPreferencesScaffold(
            notificationOptionList = uiState.notificationOptionList,
            selectedOption = uiState.selectedNotificationOption,
            isLoading = uiState.loading,
            callbacks = callbacks,
        )
    }
}
