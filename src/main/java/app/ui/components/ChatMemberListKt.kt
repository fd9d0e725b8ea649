/*
 * Builds a chat member row in three layers that hand off to one another. ChatMemberRow turns a
 * ChatMember's display name and email into plain AnnotatedStrings. ChatMemberItem unpacks the
 * member's initials, photo, id, labels and phones. ChatMemberDetails passes everything to
 * ContentLayout as an avatar plus a member content block. Callers that already hold the name and
 * email as AnnotatedString can start at ChatMemberItem, and callers without a ChatMember can start
 * at ChatMemberDetails. The click callback is bound to the member in ChatMemberItem, so
 * ChatMemberDetails only sees a lambda with no arguments.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import app.ui.grades.ChatAvatarItem
import app.ui.grades.ContentItem
import app.ui.grades.ContentLayout
import app.ui.grades.SpacingSize
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Displays chat member info: avatar, name and email.
 */
@Composable
fun ChatMemberItem(
    modifier: Modifier = Modifier,
    chatMember: ChatMember,
    name: AnnotatedString,
    email: AnnotatedString,
    onMemberItemClick: (ChatMember) -> Unit,
    highlighted: Boolean = false,
    onEmailLongClick: (() -> Unit)? = null,
    onNameLongClick: (() -> Unit)? = null,
) {
    // The member's id is passed only as a string so that ChatMemberDetails can base clickability
    // on whether it is null; a member with a null id gets clickable set to false. No phone click
    // handler is passed, so onPhoneClick keeps its default of null.
    ChatMemberDetails(
        modifier = modifier,
        name = name,
        initials = chatMember.initials,
        photoUrl = chatMember.photoUrl,
        userId = chatMember.id?.toString(),
        labels = chatMember.labelListImmutable,
        email = email,
        phoneList = chatMember.phoneListImmutable,
        onMemberItemClick = { onMemberItemClick(chatMember) },
        highlighted = highlighted,
        onEmailLongClick = onEmailLongClick,
        onNameLongClick = onNameLongClick
    )
}

/**
 * Displays chat member info: avatar, name and email.
 */
@Composable
fun ChatMemberDetails(
    modifier: Modifier = Modifier,
    name: AnnotatedString,
    initials: String?,
    photoUrl: String?,
    userId: String?,
    labels: ImmutableList<LabelItemEntity>,
    email: AnnotatedString,
    phoneList: ImmutableList<String>,
    onMemberItemClick: () -> Unit,
    highlighted: Boolean = false,
    onEmailLongClick: (() -> Unit)? = null,
    onNameLongClick: (() -> Unit)? = null,
    onPhoneClick: ((String) -> Unit)? = null,
) {
    // Missing initials become an empty string for the avatar. Each phone number is wrapped as an
    // AnnotatedString with no styling and collected into a persistent list, so an empty phoneList
    // yields an empty list.
    ContentLayout(
        modifier,
        ChatAvatarItem(
            photoUrl,
            initials ?: "",
            IconSize.NORMAL
        ),
        ContentItem.Member(
            name,
            email,
            phoneList
                .map { AnnotatedString(it) }.toPersistentList(),
            labels,
            onNameLongClick,
            onEmailLongClick,
            onPhoneClick,
        ),
        onClick = onMemberItemClick,
        // Only members with an id react to clicks
        clickable = userId != null,
        spacing = SpacingSize.NORMAL,
        verticalAlignment = Alignment.Top,
        highlighted = highlighted,
    )
}

/**
 * Entry point for a ChatMember whose name and email need no styling; unlike in ChatMemberItem,
 * both long-click callbacks are required here.
 */
@Composable
fun ChatMemberRow(
    modifier: Modifier = Modifier,
    chatMember: ChatMember,
    onNameLongClick: () -> Unit,
    onEmailLongClick: () -> Unit,
    onMemberItemClick: (ChatMember) -> Unit,
    highlighted: Boolean = false,
) {
    // A null email is passed on as an empty AnnotatedString rather than null, while displayName is
    // wrapped as it is.
    ChatMemberItem(
        modifier = modifier,
        chatMember = chatMember,
        name = AnnotatedString(chatMember.displayName),
        email = AnnotatedString(chatMember.email.orEmpty()),
        onMemberItemClick = onMemberItemClick,
        highlighted = highlighted,
        onEmailLongClick = onEmailLongClick,
        onNameLongClick = onNameLongClick
    )
}
