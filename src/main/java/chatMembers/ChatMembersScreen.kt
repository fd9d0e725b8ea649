/*
 * Renders chat members inside AppTheme. ChatMembersScreen takes the member list from the UI state,
 * ChatMembersListContent wraps it in a scaffold whose top bar shows the member count and a back
 * button, and ChatMembersList lays out one row per member. Each row's long-press and tap events go
 * to the shared callbacks object.
 */
package chatMembers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.chat.chatMembers.ui.ChatMembersCallbacks
import co.quarira.mobilemanagebac.chat.chatMembers.viewModel.ChatMembersUiState
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import app.ui.components.ChatMemberRow
import app.ui.components.AppTopAppBarWithSearchState
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.pluralStringResource

@Composable
fun ChatMembersScreen(
    title: Int,
    uiState: ChatMembersUiState,
    callbacks: ChatMembersCallbacks
) {
    // Only the member list is read from uiState here; no other state field reaches the list
    // content.
    AppTheme {
        ChatMembersListContent(
            title = title,
            members = uiState.chatMemberList,
            callbacks = callbacks
        )
    }
}

@Composable
private fun ChatMembersListContent(
    title: Int,
    members: List<ChatMember>,
    callbacks: ChatMembersCallbacks
) {
    // Needs a provider for LocalThemeColors higher in the tree; it supplies the scaffold
    // background.
    val api = LocalThemeColors.current

    // The bar title is the count followed by the plural form picked for that count. With 3 members
    // it reads "3 " plus the quantity-3 string of the title resource; with 0 members it uses the
    // zero-count form.
    Scaffold(
        topBar = {
            AppTopAppBarWithSearchState(
                title = "${members.size} ${pluralStringResource(title, members.size)}",
                showBack = true,
                onBackClick = callbacks.onNavigationBackClick
            )
        },
        backgroundColor = api.background,
        content = { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                ChatMembersList(
                    chatMemberList = members,
                    callbacks = callbacks
                )
            }
        }
    )
}

@Composable
fun ChatMembersList(
    chatMemberList: List<ChatMember>,
    callbacks: ChatMembersCallbacks
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {

        }

        // Rows have no key, so they are tracked by position. Each long-click lambda captures its
        // member, so the callback knows which row fired. The item click callback is passed through
        // as is.
        items(chatMemberList) { member ->
            ChatMemberRow(
                chatMember = member,
                onNameLongClick = { callbacks.onNameLongClick(member) },
                onEmailLongClick = { callbacks.onEmailLongClick(member) },
                onMemberItemClick = callbacks.onMemberItemClick
            )
        }

        item {

        }
    }
}
