/*
 * Builds the Jetpack Compose screen for a discussion thread. It has a Scaffold with a title bar, a
 * pull-to-refresh list and an optional bar for writing a comment. The list's first row holds the
 * thread root's details and each later row holds one comment. DiscussionCommentSection takes flat
 * UI values, draws DiscussionCommentBubble only once a thread root exists, and lays a loading
 * indicator over it. The bubble passes those values by position to CommentList, DiscussionDetails
 * and ReplyBar, where several arrive under different parameter names. Every user action leaves
 * through the shared DiscussionThreadCallbacks; only list, refresh and click-lambda objects are
 * remembered here.
 */
package app.discussion.thread

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.discussion.model.DiscussionCommentReply
import discussion.DiscussionThreadRoot
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.ui.components.EmojiReactionsBar
import app.ui.components.Checkbox as FariaCheckbox
import components.ListScrollEffect
import app.ui.components.LoadingIndicator
import components.NoticeBanner
import app.ui.components.RteViewerPanel
import app.ui.components.SectionSpacer
import app.ui.theme.themeColors as fariaColors
import app.ui.theme.appTypography as fariaTypography
import discussion.thread.coroutines.DiscussionThreadUiState
import app.ui.theme.themeColors
import app.ui.theme.appTypography

// Callbacks that do nothing
private val previewCallbacks = DiscussionThreadCallbacks(
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    { discussionCommentReply, emojiReaction -> },
    { discussionCommentReply, s -> },
    {},
    {},
    {},
    {},
    {},
    { _, _ -> },
    { null },
    {},
    {},
    {},
    {},
    {},
    { null },
)

/**
 * Draws one option row: an 18dp decorative icon, a label and a checkbox at the end. The checked
 * flag is shown as given, and toggles are only reported through onCheckedChange, so the caller
 * must feed the new value back in to see it change.
 */
@Composable
fun TextRowWithIcon(
    painter: Painter,
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )

        // The weight of 1 lets the label take all width left over by the icon and checkbox, which
        // keeps the checkbox pinned to the end for any label length.
        Text(
            text = label,
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = dimensionResource(R.dimen.form_vertical_margin)
                )
                .weight(1f),
            style = fariaTypography.largeRegular
        )

        FariaCheckbox(
            checked,
            onCheckedChange,
            Modifier.padding(start = 8.dp)
        )
    }
}

/**
 * Arguments are passed on by position, so a value's effect follows its slot, not its name here.
 * dateText becomes DiscussionDetails' title and shows a banner when non-null. showMentions becomes
 * DiscussionDetails' isPrivate and CommentList's canReply. The title, subtitle and footer strings
 * reach ReplyBar as its footer, title and subtitle. canReply, canEdit and canDelete reach ReplyBar
 * as notifyMembers, canReply and canEdit.
 */
@Composable
fun DiscussionCommentBubble(
    isRootExpanded: Boolean,
    authorName: String,
    body: String,
    dateText: String?,
    threadRoot: DiscussionThreadRoot,
    comments: List<DiscussionCommentReply>,
    showEmojiBar: Boolean,
    showAttachments: Boolean,
    showMentions: Boolean,
    title: String,
    subtitle: String,
    footer: String,
    emptyText: String,
    isPrivate: Boolean,
    canReply: Boolean,
    canEdit: Boolean,
    canDelete: Boolean,
    callbacks: DiscussionThreadCallbacks,
) {
    // The refresh state is remembered with false and nothing here changes it, so a pull only calls
    // callbacks.onSwipeRefresh.
    SwipeRefresh(
        state = rememberSwipeRefreshState(false),
        onRefresh = callbacks.onSwipeRefresh,
        modifier = Modifier.fillMaxSize(),
        indicator = { state, trigger ->
            SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
        },
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The weighted column takes the height left after the reply bar, so the bar stays at
            // the bottom while the list fills the rest.
            Column(modifier = Modifier.weight(1f)) {
                // CommentList receives isRootExpanded as isLoading, authorName as title, body as
                // subtitle, title as emptyText, showEmojiBar as showReplyCounter, emptyText as
                // footer and showMentions as canReply.
                CommentList(
                    isRootExpanded,
                    authorName,
                    body,
                    title,
                    comments,
                    showEmojiBar,
                    emptyText,
                    showMentions,
                    callbacks,
                ) {
                    DiscussionDetails(threadRoot, dateText, title, showMentions, callbacks)
                }
            }
            // With showAttachments false the reply bar is not composed, and the list takes the
            // full height.
            if (showAttachments) {
                ReplyBar(
                    subtitle,
                    footer,
                    title,
                    isPrivate,
                    canReply,
                    canEdit,
                    canDelete,
                    callbacks,
                )
            }
        }
    }
}

/**
 * Entry composable for the screen: it applies FariaTheme and builds the Scaffold from uiState and
 * callbacks.
 */
@Composable
fun DiscussionScreen(
    uiState: DiscussionThreadUiState,
    callbacks: DiscussionThreadCallbacks
) {
    FariaTheme {
        // ThreadTitleContent returns a composable lambda, and the trailing () calls it at once
        // inside the topBar slot.
        Scaffold(
            topBar = {
                ThreadTitleContent(
                    state = uiState,
                    callbacks = callbacks
                )()
            },
            backgroundColor = fariaColors.surface,
        ) { paddingValues ->
            DiscussionThreadContent(
                state = uiState,
                callbacks = callbacks,
                paddingValues = paddingValues
            )
        }
    }
}

/**
 * Maps named screen values into the bubble's slots. discussionCreatedAt drives the disabled
 * banner, and rteHost is the host for both rich-text viewers. emojisEnabled shows the root's
 * reaction bar, and showWriteCommentBlock shows the reply bar. commentText and commentTextHint
 * fill the input and its placeholder. showPrivateOption and showNotifyMembersOption gate the two
 * option rows, and notifyMembers and isPrivate are their checked states.
 */
@Composable
fun DiscussionCommentSection(
    loading: Boolean,
    emptyList: Boolean,
    emptyTitle: String,
    emptyDescription: String,
    loadingTransparentBackground: Boolean,
    discussionCreatedAt: String?,
    threadRoot: DiscussionThreadRoot?,
    commentList: List<DiscussionCommentReply>,
    showReplyCounterInItems: Boolean,
    showWriteCommentBlock: Boolean,
    emojisEnabled: Boolean,
    rteHost: String,
    commentText: String,
    commentTextHint: String,
    commentReplyCounterText: String,
    isPrivate: Boolean,
    notifyMembers: Boolean,
    showPrivateOption: Boolean,
    showNotifyMembersOption: Boolean,
    callbacks: DiscussionThreadCallbacks,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // With no thread root yet, only the loading indicator (if loading) is drawn in the box.
        if (threadRoot != null) {
            DiscussionCommentBubble(
                emptyList,
                emptyTitle,
                emptyDescription,
                discussionCreatedAt,
                threadRoot,
                commentList,
                showReplyCounterInItems,
                showWriteCommentBlock,
                emojisEnabled,
                rteHost,
                commentText,
                commentTextHint,
                commentReplyCounterText,
                isPrivate,
                notifyMembers,
                showPrivateOption,
                showNotifyMembersOption,
                callbacks
            )
        }

        // Declared after the bubble in the same Box, so the indicator is drawn on top of the
        // thread content.
        if (loading) {
            // The background is dimmed only when loadingTransparentBackground is false.
            LoadingIndicator(dimBackground = !loadingTransparentBackground)
        }
    }
}

/**
 * The list has one header row followed by comments.size comment rows; an empty list therefore
 * still shows the header. emptyText, showReplyCounter, canReply and callbacks go unchanged to
 * CommentItemComposable, together with a trailing 0.
 */
@Composable
fun CommentList(
    isLoading: Boolean,
    title: String,
    subtitle: String,
    emptyText: String,
    comments: List<DiscussionCommentReply>,
    showReplyCounter: Boolean,
    footer: String,
    canReply: Boolean,
    callbacks: DiscussionThreadCallbacks,
    header: @Composable () -> Unit,
) {
    // The list state is remembered so the scroll position survives recomposition, and the same
    // state is shared with ListScrollEffect and callbacks.onListScroll.
    val listState = rememberLazyListState()
    ListScrollEffect(listState, callbacks.onListScroll)

    // The empty-state background is used only when there are no comments, and it covers the whole
    // column behind the header row.
    val backgroundColor = if (comments.isEmpty())
        fariaColors.emptyStateBackground
    else
        fariaColors.surface

    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .background(backgroundColor),
        state = listState,
    ) {
        // The thread details come first (with the empty state or the comment counter below
        // them), then one row per comment, all drawn by one renderer.
        val headerItem = ThreadListItemContent(header, isLoading, title, subtitle, footer)
        item {
            with(headerItem) { invoke() }
        }
        val commentItem = CommentItemComposable(comments, emptyText, showReplyCounter, canReply, callbacks, 0)
        // commentItem is called with the item scope and the row index, so index 0 here is the
        // first comment, not the header.
        items(count = comments.size) { idx -> commentItem(this, idx) }
    }
}

/**
 * Draws the thread root block: an optional banner, the author header, an optional topic, the
 * rich-text body and an optional reaction bar. SectionSpacer separates these parts.
 */
@Composable
fun DiscussionDetails(
    threadRoot: DiscussionThreadRoot,
    title: String?,
    subtitle: String,
    isPrivate: Boolean,
    callbacks: DiscussionThreadCallbacks,
) {
    val horizontalPadding = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    val verticalPadding = dimensionResource(R.dimen.form_vertical_margin)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(themeColors.surface)
    ) {
        // A non-null title shows a notice banner with the discussions-disabled string, and the
        // title is passed as its second text. Null hides the banner.
        if (title != null) {
            NoticeBanner(
                Modifier.padding(start = horizontalPadding, top = verticalPadding, end = horizontalPadding),
                themeColors.bannerBackground,
                themeColors.bannerContent,
                stringResource(R.string.discussions_disabled),
                title,
            )
        }

        // The single constrained child is linked to the parent's top, start and end, with the
        // vertical and horizontal paddings as margins.
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val header = createRef()
            DiscussionAuthorHeader(
                threadRoot = threadRoot,
                callbacks = callbacks,
                modifier = Modifier.constrainAs(header) {
                    top.linkTo(parent.top, margin = verticalPadding)
                    start.linkTo(parent.start, margin = horizontalPadding)
                    end.linkTo(parent.end, margin = horizontalPadding)
                },
            )
        }

        // The topic is drawn only when present and is cut with an ellipsis after 10 lines.
        if (threadRoot.topic != null) {
            SectionSpacer()
            Box(modifier = Modifier.padding(horizontal = horizontalPadding)) {
                Text(
                    text = threadRoot.topic,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 10,
                    style = appTypography.headingMedium,
                )
            }
        }

        SectionSpacer()
        // subtitle is the viewer's host. The ready callback and the cached-viewer getter both come
        // from callbacks, so whatever keeps the header viewer lives outside this composable.
        RteViewerPanel(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            notesRte = threadRoot.body,
            host = subtitle,
            onUrlClick = callbacks.onThreadRootRteUrlClick,
            onViewerReady = callbacks.onRteViewerHeaderCreate,
            existingViewer = callbacks.getCachedHeaderRteViewer,
        )
        SectionSpacer()

        // This flag only decides whether the reaction bar for the thread root is shown, and the
        // row then gets bottom padding.
        if (isPrivate) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .padding(bottom = horizontalPadding)
            ) {
                EmojiReactionsBar(
                    threadRoot.reactionList,
                    callbacks.onThreadRootEmojiClick,
                    callbacks.onThreadRootEmojiMenuClick,
                )
            }
        }
    }
}

/**
 * Draws the compose row, showing the current text or a placeholder and a send button once text
 * exists. Below it are the notify-members and private-comment option rows. canEdit shows the
 * notify row and canReply shows the private row, with dividers added only between parts that are
 * actually shown.
 */
@Composable
fun ReplyBar(
    title: String,
    subtitle: String,
    footer: String,
    isPrivate: Boolean,
    notifyMembers: Boolean,
    canReply: Boolean,
    canEdit: Boolean,
    callbacks: DiscussionThreadCallbacks,
) {
    val horizontalPadding = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    val verticalMargin = 6.dp
    val inputHeight = 36.dp
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Divider(color = themeColors.divider)

        Spacer(modifier = Modifier.size(verticalMargin))

        // The lambda is remembered per callbacks instance, so clickable gets the same object
        // across recompositions until callbacks changes.
        val onInputClick = remember(callbacks) { { callbacks.onWriteNewCommentOrReplyClick() } }
        Row(
            modifier = Modifier
                .height(inputHeight)
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .clickable(onClick = onInputClick),
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
            ) {
                // Shows the current comment text clipped to a 24dp, non-scrolling strip, and
                // footer is its host. Taps fall through to the row's click handler.
                RteViewerPanel(
                    modifier = Modifier
                        .height(24.dp)
                        .padding(end = 4.dp)
                        .clip(RectangleShape),
                    notesRte = title,
                    host = footer,
                    scrollable = false,
                )

                // Placeholder covering the empty input
                if (title.isEmpty()) {
                    // For an empty text this box fills the input area with the surface colour. It
                    // hides the viewer and shows the hint, cut after two lines.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(themeColors.surface)
                    ) {
                        Text(
                            text = subtitle,
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = themeColors.placeholderColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = appTypography.largeRegular,
                        )
                    }
                }
            }

            // The send button exists only while the text is non-empty. It is a 36dp circle, the
            // same as the input height, that calls onSendCommentReply.
            if (title.isNotEmpty()) {
                val onSendClick = remember(callbacks) { { callbacks.onSendCommentReply() } }
                Box(
                    modifier = Modifier
                        .size(inputHeight)
                        .clip(CircleShape)
                        .background(themeColors.primary)
                        .clickable(onClick = onSendClick)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_send),
                        contentDescription = stringResource(R.string.send),
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.Center),
                        tint = themeColors.surface,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.size(verticalMargin))

        // One divider separates the input from the options when at least one option row follows;
        // with neither, nothing is drawn below the bottom spacer.
        if (canReply || canEdit) Divider(color = themeColors.divider)

        if (canEdit) {
            TextRowWithIcon(
                painterResource(R.drawable.vector_mail),
                stringResource(R.string.notify_members_via_email),
                notifyMembers,
                callbacks.onNotifyMembersOptionCheckedChange,
            )
        }

        // The middle divider appears only when both option rows are shown, and it is inset 46dp
        // from the start.
        if (canReply && canEdit) Divider(modifier = Modifier.padding(start = 46.dp))

        if (canReply) {
            TextRowWithIcon(
                painterResource(R.drawable.vector_lock),
                stringResource(R.string.private_comment),
                isPrivate,
                callbacks.onPrivateOptionCheckedChange,
            )
        }
    }
}
