package app.ui.grades

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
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
import app.ui.theme.LocalApiProvider
import app.ui.theme.LocalTypographyProvider as LocalTypography
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import kotlinx.collections.immutable.ImmutableList

/**
 * A row's middle slot. compose returns the content lambda rather than emitting it, so the caller
 * decides where it runs and which modifier it receives.
 */
interface ContentItem {
    fun compose(modifier: Modifier): @Composable () -> Unit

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
     * Title, optional labels, optional subtitle and one line per tag. Each text is gated by its
     * own callback: null disables that text's gesture.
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
         * Raw floats converted with .dp at use: 8 vertical padding on both sides, 16 at the end.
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
                        // The title fires onClick only on long press; the tap handler is a no-op
                        // object.
                        combinedClickable(enabled = onClick != null, onLongClick = onClick, onClick = NoOpAction)
                    },
                    color = LocalApiProvider.current.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalTypography.current.largeMedium
                )
                Spacer(Modifier.height(4.dp))
                // With no labels, neither the tag list nor its trailing 4dp spacer is emitted, so
                // the title is followed only by the first 4dp gap.
                if (labels.isNotEmpty()) {
                    labelTagList(labels = labels)
                    Spacer(Modifier.height(4.dp))
                }
                // An empty subtitle string hides the line entirely, so no clickable area exists
                // for onMoreClick.
                if (subtitle.text.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.run {
                            // The subtitle fires onMoreClick only on long press, the opposite of
                            // the tags.
                            combinedClickable(enabled = onMoreClick != null, onLongClick = onMoreClick, onClick = NoOpClickAction)
                        },
                        color = LocalApiProvider.current.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.smallRegular
                    )
                }
                // Each tag is preceded by 4dp, so n tags add n spacers.
                tags.forEach { tag ->
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = tag,
                        modifier = Modifier.run {
                            // Tags react to a plain tap with their own text; long press does
                            // nothing. Disabled when onItemClick is null.
                            combinedClickable(
                                enabled = onItemClick != null,
                                onLongClick = NoOpCallback,
                                onClick = ClickLabelAction(this@LabelsItem, tag)
                            )
                        },
                        color = LocalApiProvider.current.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.smallRegular
                    )
                }
            }
        }
    }

    /**
     * Fields are read by ChatRowContent, which receives this instance as its row state.
     */
    class ChatItem2(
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
}
