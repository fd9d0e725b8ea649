/*
 * Lays out a full-width horizontal row whose whole area, padding included, responds to a tap. Its
 * children are placed from the start and centered vertically.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R

@Composable
fun ClickableContainer(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Order matters here. Clickable sits before padding, so the tap area and ripple cover the
    // padding. The caller's modifier is chained last, so it acts inside the fixed width and
    // padding rather than replacing them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick() })
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(R.dimen.form_vertical_margin)
            )
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
