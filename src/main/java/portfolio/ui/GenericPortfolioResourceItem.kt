package portfolio.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks
import portfolio.AssetKind

/**
 * Timeline card of a plain portfolio resource: its title and description, then a note's text (tap
 * opens the note, long press its options) or the resource's first link (tap opens it).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GenericPortfolioResourceCompose(
    modifier: Modifier = Modifier,
    resource: PortfolioResource,
    callbacks: PortfolioResourceItemContainerCallbacks,
) {
    val loggable = resource.loggable
    val isNote = loggable.kind == AssetKind.NOTE
    ResourceItemContainer(
        modifier = modifier,
        portfolioResource = resource,
        title = loggable.title,
        subtitle = loggable.description.takeUnless { isNote },
        callbacks = callbacks,
    ) { contentModifier ->
        if (isNote) {
            Text(
                text = loggable.body ?: loggable.description.orEmpty(),
                modifier = contentModifier
                    .combinedClickable(
                        onClick = { callbacks.onNoteClick(resource) },
                        onLongClick = { callbacks.onNoteLongClick(resource) },
                    )
                    .padding(horizontal = 12.dp),
            )
        } else {
            loggable.urls?.firstOrNull()?.let { url ->
                Text(
                    text = url,
                    modifier = contentModifier
                        .clickable { callbacks.onLinkClick(resource, url) }
                        .padding(horizontal = 12.dp),
                )
            }
        }
    }
}
