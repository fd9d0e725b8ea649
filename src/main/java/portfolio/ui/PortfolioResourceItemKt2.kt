/*
 * Shows a portfolio resource's oral submission as a card: creation date, title, optional labels,
 * then an audio player between two section spacers. All of this is passed as content to
 * ResourceItemContainer with a null title and subtitle. The outer column uses the modifier that
 * the container supplies. Text rows and the player get the same horizontal side padding, while the
 * spacers span the full width.
 */
package portfolio.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks
import app.audio.AudioPlayer
import app.ui.components.DateTimeDisplay
import app.ui.components.labelTagList
import app.ui.components.SectionSpacer
import app.ui.theme.LocalTypography

@Composable
fun PortfolioResourceItem(
    modifier: Modifier = Modifier,
    portfolioResource: PortfolioResource,
    audioPlayingCallbacks: AudioPlayingCallbacks,
    callbacks: PortfolioResourceItemContainerCallbacks,
) {
    // Nothing is shown unless the resource carries an oral submission with playable audio
    val oralSubmission = portfolioResource.loggable.oralSubmission ?: return
    val audioPlayingData = oralSubmission.audioDescriptionPlayingData ?: return
    ResourceItemContainer(
        modifier = modifier,
        portfolioResource = portfolioResource,
        title = null,
        subtitle = null,
        callbacks = callbacks,
        content = {
            Column(
                modifier = it,
            ) {
                // The inner column groups only the text rows, so their horizontal padding does not
                // apply to the section spacer below.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                        ),
                ) {
                    val date = portfolioResource.createdAt
                    // When createdAt is null the date row is left out, but the 8dp spacer after it
                    // still runs, so the title then starts 8dp below the top.
                    if (date != null) {
                        DateTimeDisplay(
                            dateTimeHolder = date,
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    // A null title shows as empty text, and a long title is cut off with an
                    // ellipsis after two lines.
                    Text(
                        text = portfolioResource.loggable.title.orEmpty(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = LocalTypography.current.largeMedium,
                    )
                    Spacer(Modifier.height(8.dp))
                    // The labels and their own 8dp spacer appear together. Without labels, the
                    // title is followed by one 8dp gap and then the section spacer.
                    if (oralSubmission.labels.isNotEmpty()) {
                        labelTagList(
                            tagList = oralSubmission.labels,
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                }
                SectionSpacer()
                // The player gets the same side padding as the text column, so its edges line up
                // with the rows above it.
                AudioPlayer(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    ),
                    data = audioPlayingData,
                    callbacks = audioPlayingCallbacks,
                )
                // This closing spacer mirrors the one above the player.
                SectionSpacer()
            }
        },
    )
}
