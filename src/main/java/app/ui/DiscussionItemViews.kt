/*
 * Draws one discussion as a clickable card: an author header, the topic text, and a footer of
 * program and comment counters with optional emoji reactions. DiscussionItem only lays out data
 * from the Discussion and forwards every user action to the callbacks it receives, so it keeps no
 * state of its own. It delegates the footer to ItemCounts, passing hasEmojis so the counters get a
 * trailing divider only when the reaction bar sits beside them.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction

import app.discussion.model.Discussion

import app.ui.components.Card
import app.ui.components.EmojiReactionsBar
import app.ui.components.ReactionChip
import app.ui.components.emojiSize
import app.ui.components.SectionSpacer
import app.ui.components.TabItem
import app.ui.components.labelIconText

import co.quarira.mobilemanagebac.composables.theme.AppTheme

import app.ui.theme.LocalThemeColors

@Composable
fun DiscussionItem(
    item: Discussion,
    showEmojiReactions: Boolean,
    onItemClick: () -> Unit,
    onCommentClick: () -> Unit,
    onMoreClick: () -> Unit,
    onEmojiClick: (EmojiReaction) -> Unit,
    onEmojiMenuClick: (String) -> Unit,
    onProgramClick: () -> Unit
) {
    val marginHorizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    val marginVertical = dimensionResource(R.dimen.form_vertical_margin)
    // Pinned discussions get their own background colour so they stand out; every other item uses
    // the normal item background.
    val grayBackground = if (item.pinned) LocalThemeColors.current.pinnedBackground else LocalThemeColors.current.itemBackground

    Card {
        // The click handler covers the whole card, while the more button and the chips in the
        // footer take their own callbacks.
        Column(
            modifier = Modifier
                .background(grayBackground)
                .fillMaxWidth()
                .clickable(onClick = onItemClick)
        ) {
            // Header: avatar, name with private label and date, more button
            Row(modifier = Modifier.fillMaxWidth()) {
                // A null author still draws the avatar, with no image URL and empty initials as
                // the label.
                Box(modifier = Modifier.padding(start = marginHorizontal, top = marginVertical)) {
                    TabItem(
                        imageUrl = item.author?.photoUrl,
                        label = item.author?.initials ?: ""
                    )
                }
                // The weight lets this column take all width left between the avatar and the
                // optional more button.
                Column(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 12.dp, end = 8.dp)
                        .weight(1F)
                        .align(Alignment.CenterVertically)
                ) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // The weight without fill lets a long name shrink and ellipsize so the
                        // private label stays visible, while a short name keeps its natural width
                        // and the label follows right after it.
                        Text(
                            text = item.author?.fullName ?: "",
                            modifier = Modifier.weight(1F, fill = false),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.body
                        )
                        if (item.isPrivate) {
                            Spacer(modifier = Modifier.size(4.dp))
                            labelIconText(
                                icon = null,
                                text = stringResource(R.string.private_),
                                backgroundColor = AppTheme.colors.labelBackground,
                                textColor = AppTheme.colors.labelContent,
                                borderColor = AppTheme.colors.labelContent
                            )
                        }
                    }
                    Spacer(modifier = Modifier.size(2.dp))
                    Text(
                        maxLines = 2,
                        text = item.createdAt?.monthAndDayAndTime.orEmpty().let {
                            // The category name is appended after a middle dot, so a date text D
                            // and a category named Science give "D · Science"; with no category
                            // the date text is shown alone.
                            item.discussionCategory?.let { discussion -> "$it · ${discussion.name}" } ?: it
                        },
                        color = AppTheme.colors.secondaryText,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTheme.typography.caption
                    )
                }
                // The more button is drawn only when the item has at least one action, so a null
                // or empty action list leaves the header without it.
                if (item.actions.isNullOrEmpty().not()) {
                    IconButton(onClick = onMoreClick) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = stringResource(R.string.more))
                    }
                }
            }
            SectionSpacer()
            Box(modifier = Modifier.padding(horizontal = marginHorizontal)) {
                // Long topics are cut to ten lines with an ellipsis.
                Text(
                    text = item.topic,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 10,
                    style = AppTheme.typography.body
                )
            }
            SectionSpacer()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = marginHorizontal)
                    .padding(bottom = marginHorizontal)
            ) {
                // Content/footer section
                if (showEmojiReactions) {
                    // The counters are drawn as the bar's leading content with hasEmojis set, so a
                    // divider separates them from the reactions.
                    EmojiReactionsBar(
                        emojiList = item.reactionList,
                        onEmojiClick = onEmojiClick,
                        onEmojiMenuClick = onEmojiMenuClick,
                        leadingContent = {
                            ItemCounts(
                                item = item, hasEmojis = true, onProgramClick, onCommentClick
                            )
                        }
                    )
                } else {
                    // Without reactions the counters stand alone and are drawn with no divider.
                    ItemCounts(item, false, onProgramClick, onCommentClick)
                }
            }
        }
    }
}

/**
 * Shows a program chip and a comment chip, each label built from a plural resource with the count
 * as both quantity and format argument.
 */
@Composable
fun ItemCounts(
    item: Discussion,
    hasEmojis: Boolean, // draws a divider after the counters
    onProgramsClick: () -> Unit,
    onCommentsClick: () -> Unit
) {
    val programs =
        pluralStringResource(R.plurals.plurals_programs, item.programCount, item.programCount)
    val comments =
        pluralStringResource(R.plurals.plurals_comments, item.repliesCount, item.repliesCount)
    // emojiSize is turned into dp so the divider is as tall as the emoji chips next to it.
    val chipHeight = emojiSize.dp
    Row {
        // The program chip and its spacer are skipped when the count is zero, whereas the comment
        // chip is drawn even for zero replies.
        if (item.programCount > 0) {
            ReactionChip(
                count = programs,
                onClick = onProgramsClick
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        ReactionChip(
            count = comments,
            onClick = onCommentsClick
        )

        if (hasEmojis) {
            Spacer(modifier = Modifier.width(8.dp))
            // The vertical padding sits inside the fixed height, so the visible line is 16 dp
            // shorter than the chip; if emojiSize were 32 the line would be 16 dp tall.
            Divider(
                modifier = Modifier
                    .height(chipHeight)
                    .width(1.dp)
                    .padding(vertical = 8.dp)
                    .align(Alignment.Top),
                color = LocalThemeColors.current.divider,
                thickness = 1.dp
            )
        }
    }
}
