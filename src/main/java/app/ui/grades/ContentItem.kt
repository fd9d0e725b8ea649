/*
 * Defines the middle and leading pieces of a list row, each building its UI from plain fields and
 * callbacks. A ContentItem returns a composable lambda from compose instead of drawing directly,
 * so the caller must invoke the result, as ContentLayout does. The text items stack a title,
 * optional secondary lines and label chips in a Column, and attach long-press or tap handlers only
 * when the matching callback is non-null. Image, Group and User are ChatListItem leading slots
 * that also report a height, which ContentLayout uses as the start indent of its divider.
 */
package app.ui.grades

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.components.BadgeSize
import app.ui.components.ChatMembersStack
import app.ui.components.IconSize
import app.ui.components.TabItem
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.labelTagList
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import kotlinx.collections.immutable.ImmutableList

/**
 * Items keep no Compose state of their own; everything shown comes from constructor fields, so a
 * row changes only when a new item is built.
 */
interface ContentItem {
    /**
     * Returns the UI without composing it; the lambda captures the modifier and passes it to the
     * item's outermost element or content function, so the caller's weight and alignment apply
     * there.
     */
    fun compose(modifier: Modifier): @Composable () -> Unit

    /**
     * One block of plain text in the large medium style, with no line limit and no click handling.
     */
    class TextItem(val text: String) : ContentItem {
        override fun compose(modifier: Modifier): @Composable () -> Unit = {
            Text(
                text = text,
                modifier = modifier,
                style = LocalTypography.current.largeMedium
            )
        }
    }
    /**
     * From top to bottom: title, label chips if any, subtitle if non-empty, then one line per tag.
     * Tags are clickable texts, while labels are LabelItemEntity chips drawn by labelTagList.
     */
    class LabelsItem(
        val title: AnnotatedString,
        val subtitle: AnnotatedString,
        val tags: ImmutableList<AnnotatedString>,
        val labels: ImmutableList<LabelItemEntity>,
        val onClick: (() -> Unit)?,
        val onMoreClick: (() -> Unit)?,
        val onItemClick: ((String) -> Unit)?,
    ) : ContentItem {

        /**
         * Vertical and end padding in dp, kept as floats and turned into Dp with .dp where they
         * are used.
         */
        val smallGap = 8f
        val largeGap = 16f

        @OptIn(ExperimentalFoundationApi::class)
        override fun compose(modifier: Modifier): @Composable () -> Unit = {
            Column(
                modifier
                    .fillMaxWidth()
                    .padding(vertical = smallGap.dp)
                    .padding(end = largeGap.dp)
            ) {
                // Title and subtitle react to a long press only; a plain tap does nothing
                Text(
                    text = title,
                    modifier = Modifier.run {
                        // When onClick is null the text is disabled, so no press registers at all;
                        // otherwise a long press calls onClick.
                        combinedClickable(enabled = onClick != null, onLongClick = onClick, onClick = NoOpAction)
                    },
                    color = LocalThemeColors.current.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalTypography.current.largeMedium
                )
                Spacer(Modifier.height(4.dp))
                // Labels sit between the title and the subtitle, and with their trailing spacer
                // they take no space when the list is empty.
                if (labels.isNotEmpty()) {
                    labelTagList(tagList = labels)
                    Spacer(Modifier.height(4.dp))
                }
                // An empty subtitle is skipped along with its space, so a row with only a title
                // stays compact.
                if (subtitle.text.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.run {
                            // The subtitle's long press goes to onMoreClick rather than onClick,
                            // so the title and the subtitle can trigger different actions.
                            combinedClickable(enabled = onMoreClick != null, onLongClick = onMoreClick, onClick = NoOpClickAction)
                        },
                        color = LocalThemeColors.current.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.smallRegular
                    )
                }
                // Each tag gets its own 4dp spacer above it; with no tags nothing is added below
                // the subtitle.
                tags.forEach { tag ->
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = tag,
                        modifier = Modifier.run {
                            // A tap passes the tag's text to onItemClick through ClickLabelAction
                            // and a long press does nothing; the whole line is disabled when
                            // onItemClick is null.
                            combinedClickable(
                                enabled = onItemClick != null,
                                onLongClick = NoOpCallback,
                                onClick = ClickLabelAction(this@LabelsItem, tag)
                            )
                        },
                        color = LocalThemeColors.current.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.smallRegular
                    )
                }
            }
        }
    }

    /**
     * Holds only display state for a chat row; the layout is done by ChatRowContent, which
     * receives this item itself.
     */
    class ChatRowItem(
        val chatName: String,
        val subtitle: String?,
        val lastMessage: String?,
        val avatarUrl: String?,
        val isSelected: Boolean,
        val isUnread: Boolean,
        val isMuted: Boolean,
        val isOnline: Boolean,
    ) : ContentItem {
        override fun compose(modifier: Modifier): @Composable () -> Unit = {
            ChatRowContent(rowState = this, modifier = modifier)
        }
    }

    /**
     * Name with the email below, then one line per phone number and the member's labels. Each
     * text reacts to a long press through its own callback; phones react to a plain tap.
     */
    class Member(
        val name: AnnotatedString,
        val email: AnnotatedString,
        val phoneList: ImmutableList<AnnotatedString>,
        val labels: ImmutableList<LabelItemEntity>,
        val onNameLongClick: (() -> Unit)?,
        val onEmailLongClick: (() -> Unit)?,
        val onPhoneClick: ((String) -> Unit)?,
    ) : ContentItem {
        /**
         * The literal 8dp and 16dp padding matches LabelsItem's smallGap and largeGap.
         */
        @OptIn(ExperimentalFoundationApi::class)
        override fun compose(modifier: Modifier): @Composable () -> Unit = {
            Column(modifier.fillMaxWidth().padding(vertical = 8.dp).padding(end = 16.dp)) {
                // The name and the email use the same handling as LabelsItem's title: disabled
                // when their callback is null, long press only.
                Text(
                    text = name,
                    modifier = Modifier.combinedClickable(enabled = onNameLongClick != null, onLongClick = onNameLongClick, onClick = NoOpAction),
                    color = LocalThemeColors.current.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalTypography.current.largeMedium
                )
                // An empty email drops both the text and the spacer above it.
                if (email.text.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = email,
                        modifier = Modifier.combinedClickable(enabled = onEmailLongClick != null, onLongClick = onEmailLongClick, onClick = NoOpAction),
                        color = LocalThemeColors.current.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.smallRegular
                    )
                }
                phoneList.forEach { phone ->
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = phone,
                        modifier = Modifier.combinedClickable(enabled = onPhoneClick != null, onClick = { onPhoneClick?.invoke(phone.text) }),
                        color = LocalThemeColors.current.textSecondary,
                        maxLines = 1,
                        style = LocalTypography.current.smallRegular
                    )
                }
                // Here the labels come last, unlike LabelsItem, where they follow the title.
                if (labels.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    labelTagList(tagList = labels)
                }
            }
        }
    }

    /**
     * A chat room's row: name and time on the first line, then the last message with its sender.
     * Unread rooms show their name in the title weight; muted, pinned and archived rooms get an
     * icon after the name.
     */
    class Chat(
        val name: String,
        val senderName: String?,
        val lastMessage: String?,
        val time: String?,
        val isMuted: Boolean,
        val isPinned: Boolean,
        val isArchived: Boolean,
        val hasUnread: Boolean,
    ) : ContentItem {
        override fun compose(modifier: Modifier): @Composable () -> Unit = {
            Column(modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Both the name and the spacer below have weight 1, so they split the width
                    // left after the icons and the time. With fill = false the name may be
                    // narrower than its half, but it is capped there: in a 300dp row with 40dp of
                    // icons and 60dp of time, the name ellipsizes past 100dp.
                    Text(
                        text = name,
                        modifier = Modifier.weight(1f, fill = false),
                        color = LocalThemeColors.current.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = if (hasUnread) LocalTypography.current.largeMedium else LocalTypography.current.largeRegular
                    )
                    // takeIf turns each unset flag into null and listOfNotNull drops it, so icons
                    // keep the fixed order mute, pin, archive; a muted, archived room shows mute
                    // then archive.
                    val icons = listOfNotNull(
                        R.drawable.vector_mute.takeIf { isMuted },
                        R.drawable.vector_pin.takeIf { isPinned },
                        R.drawable.vector_archive.takeIf { isArchived },
                    )
                    icons.forEach {
                        // Each icon is 16dp with 4dp before it and uses the theme's icon tint.
                        Icon(
                            painter = painterResource(it),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 4.dp).size(16.dp),
                            tint = LocalThemeColors.current.iconTint
                        )
                    }
                    // This filling spacer pushes the time to the row's end whatever the name's
                    // width.
                    Spacer(Modifier.weight(1f, fill = true))
                    if (time != null) {
                        Text(
                            text = time,
                            modifier = Modifier.padding(start = 8.dp),
                            color = LocalThemeColors.current.textSecondary,
                            maxLines = 1,
                            style = LocalTypography.current.smallRegular
                        )
                    }
                }
                // A null or empty last message hides the whole second line and its spacer.
                if (!lastMessage.isNullOrEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    // The sender is prefixed only when present; sender "Sam" and message "hi" give
                    // "Sam: hi".
                    Text(
                        text = if (senderName.isNullOrEmpty()) lastMessage else "$senderName: $lastMessage",
                        color = LocalThemeColors.current.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = LocalTypography.current.mediumRegular
                    )
                }
            }
        }
    }

    /**
     * A group's own picture over its colour, with the group name's initials while it loads.
     * Used in a row's leading slot.
     */
    class Image(
        val imageUrl: String?,
        val color: Color,
        val name: String,
        val iconSize: IconSize,
    ) : ChatListItem {
        /**
         * The 28 is the 16dp start plus 12dp end padding given in content, so a 40dp icon gives
         * 68.
         */
        override val height: Float get() = iconSize.size.value + 28f

        override fun content(modifier: Modifier): @Composable () -> Unit = {
            TabItem(
                modifier = modifier.padding(start = 16.dp, end = 12.dp, top = 10.dp, bottom = 10.dp),
                imageUrl = imageUrl,
                label = name,
                color = color,
                iconSize = iconSize,
            )
        }
    }

    /**
     * The stacked avatars of a group's members, in a row's leading slot.
     */
    class Group(val members: ImmutableList<ChatMember>) : ChatListItem {
        /**
         * Always uses the normal icon size, so the height is that size plus the same 28dp of
         * horizontal padding.
         */
        override val height: Float get() = IconSize.NORMAL.size.value + 28f

        override fun content(modifier: Modifier): @Composable () -> Unit = {
            ChatMembersStack(
                modifier = modifier.padding(start = 16.dp, end = 12.dp, top = 10.dp, bottom = 10.dp),
                chatMemberList = members,
            )
        }
    }

    /**
     * One person's avatar in a row's leading slot, with a dot on its corner while they are online.
     */
    class User(
        val avatarUrl: String?,
        val name: String,
        val iconSize: IconSize,
        val badgeSize: BadgeSize,
        val isOnline: Boolean,
    ) : ChatListItem {
        override val height: Float get() = iconSize.size.value + 28f

        override fun content(modifier: Modifier): @Composable () -> Unit = {
            Box(modifier.padding(start = 16.dp, end = 12.dp, top = 10.dp, bottom = 10.dp)) {
                // The avatar comes first in the Box, so the online dot is drawn over its
                // bottom-end corner; the dot's diameter comes from badgeSize.
                TabItem(imageUrl = avatarUrl, label = name, iconSize = iconSize)
                if (isOnline) {
                    Box(
                        Modifier
                            .align(Alignment.BottomEnd)
                            .size(badgeSize.size)
                            .background(LocalThemeColors.current.successColor, CircleShape)
                    )
                }
            }
        }
    }
}
