/*
 * Shows a small caption in a rounded box, with its colours and typography taken from FariaTheme.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme

/**
 * A small "Processing…" label over a file whose preview the server is still making.
 */
@Composable
fun ProcessingBadge() {
    // The first padding is a margin outside the background, and the second insets the text inside
    // it. Swapping them would colour the margin too.
    Text(
        text = stringResource(R.string.processing),
        modifier = Modifier
            .padding(dimensionResource(R.dimen.padding_in_section))
            .background(FariaTheme.colors.backgroundSecondary, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = FariaTheme.colors.textSecondary,
        style = FariaTheme.typography.caption
    )
}
