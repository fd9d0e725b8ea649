/*
 * Draws the resources and reflections filter rows in a full-width column with a themed divider
 * between them. Each row shows its checked flag and gets a click handler built from the callbacks.
 */
package portfolio.timeline.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineFilterDialogCallbacks

@Composable
internal fun TimelineResourcesFilterContent(
    resourcesChecked: Boolean,
    callbacks: PortfolioTimelineFilterDialogCallbacks,
    reflectionsChecked: Boolean
) = Column(
    modifier = Modifier.fillMaxWidth()
) {
    // Keying remember on callbacks and the checked flag rebuilds the handler only when one of them
    // changes, so the handler always holds the flag the row is showing.
    yearGroupRow(
        onClick = remember(callbacks, resourcesChecked) {
            ResourceFilterToggle(callbacks = callbacks, selected = resourcesChecked)
        },
        selected = resourcesChecked,
        title = stringResource(R.string.resources),
        iconRes = R.drawable.ic_resources
    )
    Divider(color = LocalThemeColors.current.divider)
    yearGroupRow(
        onClick = remember(callbacks, reflectionsChecked) {
            // Uses the same keying as the resources row, with reflectionsChecked as the flag.
            ReflectionFilterToggle(callbacks = callbacks, selected = reflectionsChecked)
        },
        selected = reflectionsChecked,
        title = stringResource(R.string.reflections),
        iconRes = R.drawable.ic_reflections
    )
}
