package items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks
import portfolio.VideoResultEntity
import portfolio.ui.ResourceItemContainer

/**
 * Timeline card of a reflection: its title and the start of its text; tapping the text opens the
 * whole reflection, and a reflection with files lists their count, which opens the first file.
 * [loggableStoriesTitle] carries the host the reflection's rich text is served from.
 */
@Composable
fun StoriesResourceItem(
    modifier: Modifier = Modifier,
    loggableStoriesTitle: String,
    resource: PortfolioResource,
    callbacks: PortfolioResourceItemContainerCallbacks,
    onStarStoriesActivityConfigClick: () -> Unit,
    onReflectionRteDetailsClick: (PortfolioResource) -> Unit,
    onFullScreenVideoPlayer: ((VideoResultEntity, ExoPlayer) -> Unit)?,
    onFileClick: (PortfolioResource, Int) -> Unit,
) {
    // Body text is preferred, then the description, then an empty string; it shows at most six
    // lines, ending in an ellipsis.
    val loggable = resource.loggable
    // The subtitle is null because the text block below takes its place.
    ResourceItemContainer(
        modifier = modifier,
        portfolioResource = resource,
        title = loggable.title,
        subtitle = null,
        callbacks = callbacks,
    ) { contentModifier ->
        Text(
            text = loggable.body ?: loggable.description.orEmpty(),
            maxLines = 6,
            overflow = TextOverflow.Ellipsis,
            modifier = contentModifier
                .clickable { onReflectionRteDetailsClick(resource) }
                .padding(horizontal = 12.dp),
        )
        // Null assets count as zero, so the file line is hidden, just as for an empty list.
        val fileCount = loggable.assets?.size ?: 0
        if (fileCount > 0) {
            // Shows only the bare count; tapping it always opens file index 0.
            Text(
                text = "$fileCount",
                modifier = Modifier
                    .clickable { onFileClick(resource, 0) }
                    .padding(horizontal = 12.dp),
            )
        }
    }
}
