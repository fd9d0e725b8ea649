/*
 * Holds the shared composable pieces of a discussion thread: icon and pull-to-refresh indicator
 * lambdas in DiscussionComposables, rteContent for a comment body shown in an embedded RteViewer,
 * and discussionItem for a whole comment or reply row. discussionItem lays out an avatar, a header
 * column with name, private tag and date, and an optional more button. Below that come the rich
 * text body from rteContent and a footer with a reply counter and emoji reactions. rteContent
 * reuses a viewer from getCachedWebView when one exists, otherwise it builds one and reports it
 * through onReady once loading finishes, so the caller can cache it. Every click handler and
 * callback is passed in by the caller.
 */
package app.discussion.thread

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.discussion.model.DiscussionCommentReply
import app.ui.components.EmojiReactionsBar
import app.ui.components.ReactionChip
import app.ui.components.SectionSpacer
import app.ui.components.TabItem
import app.ui.components.emojiSize
import app.ui.components.labelIconText
import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.rte.viewer.ui.RteViewer

/**
 * Object-level vals, so every caller gets the same lambda instance rather than a new one built
 * during each composition.
 */
object DiscussionComposables {
    /**
     * Draws the swipe-refresh indicator for the given state, triggered at the refreshTrigger
     * distance and tinted with the theme's progress color.
     */
    val moreIconLambda: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            contentColor = LocalThemeColors.current.progressColor
        )
    }
    /**
     * The more icon with a localized content description and the theme's icon tint;
     * AuthorHeaderContent uses it as its more button's content.
     */
    val moreLabelLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.vector_more),
            stringResource(R.string.more),
            tint = LocalThemeColors.current.iconTint
        )
    }
    /**
     * Like moreLabelLambda, but with the menu drawable, the localized menu description and the
     * menu icon tint.
     */
    val menuLabelLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.vector_menu),
            stringResource(R.string.menu),
            tint = LocalThemeColors.current.menuIconTint
        )
    }
}


/**
 * Shows a comment body in an RteViewer through AndroidView, padded on the end by the side-by-side
 * horizontal padding. Link clicks go to onLinkClick, a finished load goes to onReady, and a finger
 * lift on the body goes to onItemClick.
 */
@Composable
fun rteContent(
    item: DiscussionCommentReply,
    rteHost: String,
    onItemClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onReady: (DiscussionCommentReply, RteViewer) -> Unit,
    getCachedWebView: (DiscussionCommentReply) -> RteViewer?
) {
    Box(
        modifier = androidx.compose.ui.Modifier
            .padding(end = dimensionResource(R.dimen.padding_horizontal_side_by_side))
    ) {
        // In inspection mode, as in previews, no web view is created and the padded Box stays
        // empty.
        if (!LocalInspectionMode.current) {
            AndroidView(
        factory = { context ->
            // Get or create WebView for this item
            val webview =getCachedWebView(item) ?:
                RteViewer(context).apply {
                    loadRte(item.body, rteHost, true)
                    setRteEventsListener(
                        RteViewerListener(onLinkClick, onReady, item, this)
                    )
                    // ItemClickTouchListener consumes only ACTION_UP, so a lift on the body calls
                    // onItemClick while all other touch events still reach the viewer.
                    setOnTouchListener(ItemClickTouchListener(onItemClick))
                }


            webview
        },
        update = { webView ->
            webView.loadRte(item.body, rteHost, true)
        }
            )
        }
    }
}

/**
 * One comment or reply row, clickable as a whole through onItemClick. Name, initials and date fall
 * back to empty text, and the photo URL to null, when author or createdAt is missing.
 * showReplyCounter and showEmojis choose the footer: with both on it shows the counter, an 8dp
 * gap, a divider, another 8dp gap and the emoji bar; with one on it shows only that part; with
 * both off it leaves an empty row with its bottom padding.
 */
@Composable
fun discussionItem(
    item: DiscussionCommentReply,
    rteHost: String,
    showReplyCounter: Boolean,
    showEmojis: Boolean,

    onItemClick: () -> Unit,
    onReplyClick: () -> Unit,
    onMoreClick: () -> Unit,
    onEmojiClick: (EmojiReaction) -> Unit,
    onEmojiMenuClick: (String) -> Unit,
    onUrlClick: (String) -> Unit,
    onWebViewCreate: (DiscussionCommentReply, RteViewer) -> Unit,
    getCachedWebView: (DiscussionCommentReply) -> RteViewer?
) {

    val paddingHorizontalSideBySide =
        dimensionResource(R.dimen.padding_horizontal_side_by_side)
    val formVerticalMargin =
        dimensionResource(R.dimen.form_vertical_margin)

    val iconUrl = item.author?.photoUrl
    val initials = item.author?.initials.orEmpty()
    val fullName = item.author?.fullName.orEmpty()
    val passedDate = item.createdAt?.monthAndDayAndTime.orEmpty()

    Row(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.surface
            )
            .clickable(onClick = onItemClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        TabItem(
            androidx.compose.ui.Modifier.padding(
                start = paddingHorizontalSideBySide,
                top = formVerticalMargin
            ),
            imageUrl = iconUrl,
            label = initials
        )

        Column(
            modifier = androidx.compose.ui.Modifier
                .weight(1f)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = androidx.compose.ui.Modifier
            ) {
                Column(
                    modifier = androidx.compose.ui.Modifier
                        .weight(1f)
                        .padding(top = formVerticalMargin, end = 8.dp)
                ) {
                    Row(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                    ) {

                        // weight with fill = false lets the name ellipsize only when it and the
                        // private tag don't both fit, so the tag keeps its width.
                        Text(
                            text = fullName,
                            modifier = androidx.compose.ui.Modifier
                                .weight(1f, false),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleSmall
                        )

                        if (item.isPrivate) {
                            androidx.compose.foundation.layout.Spacer(
                                modifier = androidx.compose.ui.Modifier
                                    .size(4.dp)
                            )
                            labelIconText(
                                icon = null,
                                text = stringResource(R.string.private_),
                                backgroundColor = androidx.compose.ui.graphics.Color.Transparent,
                                textColor = MaterialTheme.colorScheme.primary,
                                borderColor = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                    androidx.compose.foundation.layout.Spacer(
                        modifier = androidx.compose.ui.Modifier
                            .size(2.dp)
                    )
                    Text(
                        text = passedDate,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // Unlike the thread header, the more button is left out entirely when actions is
                // null or empty, so the header column takes the full width.
                if (!item.actions.isNullOrEmpty())
                    IconButton(
                        onClick = onMoreClick,
                        content = MoreIconHolder.moreIconLambda
                    )

            }

            SectionSpacer()

            // onItemClick is passed down so that a lift on the body, caught by the viewer's touch
            // listener, acts like a tap on the row.
            rteContent(item, rteHost, onItemClick, onUrlClick, onWebViewCreate, getCachedWebView)


            Spacer(
                modifier = androidx.compose.ui.Modifier
                    .size(4.dp)
            )

            Row(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(end = paddingHorizontalSideBySide)
                    .padding(bottom = 8.dp)
            ) {
                if (showReplyCounter) {
                    // repliesCount both selects the plurals_replies form and fills its
                    // placeholder, so a count of 1 and a count of 5 can use different wording.
                    ReactionChip(
                        emoji = null,
                        count = pluralStringResource(
                            R.plurals.plurals_replies,
                            item.repliesCount,
                            item.repliesCount
                        ),
                        onClick = onReplyClick
                    )
                }

                if (showReplyCounter && showEmojis)
                    Spacer(
                        modifier = androidx.compose.ui.Modifier
                            .width(8.dp)
                    )

                if (showReplyCounter && showEmojis)
                    // The height of emojiSize dp includes 8dp of padding top and bottom, so the
                    // drawn line is emojiSize minus 16 dp tall, aligned to the top of the row.
                    Divider(
                        modifier = androidx.compose.ui
                            .Modifier
                            .height(emojiSize.dp)
                            .width(1.dp)
                            .padding(vertical = 8.dp)
                            .align(Alignment.Top),
                        color = MaterialTheme.colorScheme.outlineVariant,
                        thickness = 1.dp
                    )

                if (showReplyCounter && showEmojis)
                    Spacer(
                        modifier = androidx.compose.ui.Modifier
                            .width(8.dp)
                    )

                if (showEmojis)
                    EmojiReactionsBar(
                        emojiList = item.reactionList,
                        onEmojiClick = onEmojiClick,
                        onEmojiMenuClick = onEmojiMenuClick
                    )
            }
        }

    }
}
