/*
 * Lays out one portfolio timeline card whose action row depends on two inputs together: a callback
 * in PortfolioResourceItemContainerCallbacks and a permission flag on the resource's loggable. The
 * like, comment and star buttons appear only when both are present, while More needs only its
 * callback. Every button passes the whole portfolioResource back to its callback. The like count
 * and the star label are read from state holders, so they redraw when those values change.
 */
package portfolio.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.DateTimeDisplay
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks

/**
 * Card around one timeline entry: date, [title] and [subtitle] on top, the entry's own [content]
 * in the middle (it gets the modifier to lay itself out with), and the more, star, like and comment
 * actions whose callbacks are set below it.
 */
@Composable
fun ResourceItemContainer(
    modifier: Modifier = Modifier,
    portfolioResource: PortfolioResource,
    title: String?,
    subtitle: String?,
    callbacks: PortfolioResourceItemContainerCallbacks,
    content: @Composable (Modifier) -> Unit,
) {
    // The caller's modifier is the outermost one, and the card then always fills the width with an
    // 8 dp gap on each side.
    Card(modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            // Only the header text gets the 12 dp side inset; the content and the action row sit
            // outside it, so they can run closer to the card edge.
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                // With no created-at value there is no date line, and the title moves to the top.
                portfolioResource.createdAt?.let { DateTimeDisplay(dateTimeHolder = it) }
                // Null and empty strings are treated alike, so no blank Text is laid out; the
                // title is cut to two lines and the subtitle to three, each with an ellipsis.
                if (!title.isNullOrEmpty()) {
                    Text(text = title, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
                if (!subtitle.isNullOrEmpty()) {
                    Text(text = subtitle, maxLines = 3, overflow = TextOverflow.Ellipsis)
                }
            }
            // The content gets a fresh full-width modifier with 8 dp above and below, not the
            // caller's modifier, and it decides where to apply it.
            content(Modifier.fillMaxWidth().padding(vertical = 8.dp))
            val loggable = portfolioResource.loggable
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // takeIf turns the callback into null when the loggable may not be liked, so a
                // screen that supplies the callback still shows no button for such an entry.
                callbacks.onLikeButtonClick?.takeIf { loggable.canLike }?.let { onLike ->
                    TextButton(onClick = { onLike(portfolioResource) }) {
                        Text("${loggable.likesCountState.intValue}")
                    }
                }
                callbacks.onCommentButtonClick?.takeIf { loggable.canComment }?.let { onComment ->
                    TextButton(onClick = { onComment(portfolioResource) }) {
                        // The label joins the localized comments string and the count with a
                        // space, so a commentsCount of 3 ends in " 3".
                        Text("${stringResource(R.string.comments)} ${loggable.commentsCount}")
                    }
                }
                callbacks.onStarClick?.takeIf { loggable.canStar }?.let { onStar ->
                    TextButton(onClick = { onStar(portfolioResource) }) {
                        // Reading starredState here means a toggle recomposes the label between
                        // the starred and star strings.
                        Text(stringResource(if (loggable.starredState.value) R.string.starred else R.string.star))
                    }
                }
                // Unlike the other three buttons, More has no loggable check.
                callbacks.onMoreClick?.let { onMore ->
                    TextButton(onClick = { onMore(portfolioResource) }) {
                        Text(stringResource(R.string.more))
                    }
                }
            }
        }
    }
}
