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
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import app.ui.components.TabItem
import app.ui.components.TagLabel
import app.ui.theme2.AppTheme
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks
import discussion.DiscussionThreadRoot

private class AuthorHeaderContent(
    private val constraintState: ConstraintLayoutScope,
    private val onItemClick: () -> Unit,
    private val horizontalPadding: Dp,
    private val verticalPadding: Dp,
    private val item: DiscussionThreadRoot,
    private val callbacks: DiscussionThreadCallbacks
) {

    @Composable
    private operator fun invoke() {
        // Clears constraints left from the previous pass before the refs are created and linked
        // again.
        constraintState.reset()
        with(constraintState) {
            // The author column is constrained to both the avatar and the more button, so all
            // three refs must exist in the same scope.
            val (avatarRef, authorRef, moreRef) = createRefs()
            Box(
                Modifier.constrainAs(avatarRef) {
                    start.linkTo(parent.start, margin = horizontalPadding)

                    top.linkTo(parent.top, margin = verticalPadding)
                }
            ) { TabItem(item.author?.photoUrl, item.author?.initials ?: "") }

            Column(
                Modifier
                    .constrainAs(authorRef) {
                        // fillToConstraints stretches the column across the gap between the avatar
                        // and the more button, so long names ellipsize instead of pushing the
                        // button off screen.
                        start.linkTo(avatarRef.end, margin = 8.dp)
                        end.linkTo(moreRef.start)
                        top.linkTo(avatarRef.top)
                        width = Dimension.fillToConstraints
                    }
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(Modifier.fillMaxWidth()) {
                    Text(
                        item.author?.fullName ?: "",
                        Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.subtitle
                    )
                    if (item.isPrivate) {
                        Spacer(Modifier.width(4.dp))
                        TagLabel(
                            icon = null,
                            text = stringResource(R.string.private_),
                            backgroundColor = AppTheme.colors.tagBackground,
                            textColor = AppTheme.colors.tagContent,
                            borderColor = AppTheme.colors.tagContent
                        )
                    }
                }
                Spacer(Modifier.width(2.dp))
                val category = item.category
                // With a category and a null createdAt, the template prints "null · name"; the
                // no-category branch falls back to an empty string instead.
                val textInfo = if (category == null) {
                    item.createdAt?.monthAndDayAndTime ?: ""
                } else {
                    "${item.createdAt?.monthAndDayAndTime} · ${category.name}"
                }
                Text(
                    textInfo,
                    color = AppTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.caption
                )
            }

            // A null action list counts the same as an empty one: no actions.
            val hasActions = item.actions?.isNotEmpty() == true
            IconButton(
                onClick = callbacks.threadRootMoreClick,
                modifier = Modifier.constrainAs(moreRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    // Invisible keeps the button's space in the layout, so the author column width
                    // stays the same whether or not actions exist.
                    visibility = if (hasActions) Visibility.Visible else Visibility.Invisible
                },
                enabled = hasActions,
                content = DiscussionComposables.moreLabelLambda
            )
        }
    }
}
