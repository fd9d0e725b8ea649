/*
 * Draws the author header of a discussion thread's root post inside a ConstraintLayout: an avatar,
 * a column with the author's name, an optional private tag and a date-and-category line, and a
 * more button on the right. AuthorHeaderContent holds the ConstraintLayoutScope and the thread
 * root, and places the three parts by constraint refs when invoked. DiscussionAuthorHeader opens a
 * ConstraintLayout, builds one with zero paddings and invokes it at once inside that scope. The
 * more button sends clicks to callbacks.onThreadRootMoreClick and can only be pressed when the
 * root has actions.
 */
package app.discussion.thread

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import app.ui.components.TabItem
import app.ui.components.labelIconText
import app.ui.theme.appTypography
import app.ui.theme.themeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks
import discussion.DiscussionThreadRoot

/**
 * Must be invoked during composition inside the ConstraintLayout that owns constraintState,
 * because every ref and constrainAs below belongs to that scope; the two paddings only offset the
 * avatar from the parent's start and top.
 */
internal class AuthorHeaderContent(
    private val constraintState: ConstraintLayoutScope,
    private val onItemClick: () -> Unit,
    private val horizontalPadding: Dp,
    private val verticalPadding: Dp,
    private val item: DiscussionThreadRoot,
    private val callbacks: DiscussionThreadCallbacks
) {

    @Composable
    operator fun invoke() {
        // Clears the refs and constraints from the previous composition so that createRefs starts
        // fresh each time instead of piling up.
        constraintState.reset()
        with(constraintState) {
            val (avatarRef, authorRef, moreRef) = createRefs()
            Box(
                Modifier.constrainAs(avatarRef) {
                    start.linkTo(parent.start, margin = horizontalPadding)

                    top.linkTo(parent.top, margin = verticalPadding)
                }
            ) { TabItem(imageUrl = item.author?.photoUrl, label = item.author?.initials ?: "") }

            Column(
                Modifier
                    .constrainAs(authorRef) {
                        start.linkTo(avatarRef.end, margin = 8.dp)
                        end.linkTo(moreRef.start)
                        top.linkTo(avatarRef.top)
                        // fillToConstraints gives the column exactly the space between the
                        // avatar's end plus 8dp and the more button's start, so long text
                        // ellipsizes instead of running under the button.
                        width = Dimension.fillToConstraints
                    }
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(Modifier.fillMaxWidth()) {
                    // weight with fill = false lets the name shrink and ellipsize only when it and
                    // the private tag don't both fit, so the tag keeps its full width.
                    Text(
                        item.author?.fullName ?: "",
                        Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = appTypography.subtitle
                    )
                    if (item.isPrivate) {
                        Spacer(Modifier.width(4.dp))
                        labelIconText(
                            icon = null,
                            text = stringResource(R.string.private_),
                            backgroundColor = themeColors.labelBackground,
                            textColor = themeColors.tagContent,
                            borderColor = themeColors.tagContent
                        )
                    }
                }
                Spacer(Modifier.width(2.dp))
                val category = item.discussionCategory
                // With no category this is just the formatted date, or empty when createdAt is
                // null; with a category named Homework it becomes the date, a middle dot and
                // Homework.
                val textInfo = if (category == null) {
                    item.createdAt?.monthAndDayAndTime ?: ""
                } else {
                    "${item.createdAt?.monthAndDayAndTime} · ${category.name}"
                }
                Text(
                    textInfo,
                    color = themeColors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = appTypography.caption
                )
            }

            val hasActions = item.actions?.isNotEmpty() == true
            IconButton(
                onClick = callbacks.onThreadRootMoreClick,
                modifier = Modifier.constrainAs(moreRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    // Invisible rather than gone keeps the button's space, so the author column's
                    // end constraint and width stay the same whether or not actions exist.
                    visibility = if (hasActions) Visibility.Visible else Visibility.Invisible
                },
                enabled = hasActions,
                content = DiscussionComposables.moreLabelLambda
            )
        }
    }
}

/**
 * The thread root's author row (avatar, name, private tag, date and category, more button), laid
 * out in its own ConstraintLayout placed by [modifier].
 */
@Composable
fun DiscussionAuthorHeader(
    threadRoot: DiscussionThreadRoot,
    callbacks: DiscussionThreadCallbacks,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier = modifier) {
        AuthorHeaderContent(this, callbacks.onThreadRootMoreClick, 0.dp, 0.dp, threadRoot, callbacks)()
    }
}
