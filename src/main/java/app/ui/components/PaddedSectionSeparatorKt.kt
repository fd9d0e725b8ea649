/*
 * Puts a Separator below a gap taken from the padding_in_section dimension, so the spacing follows
 * that resource rather than a fixed dp value.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R
import common.Separator

/**
 * Separator with the in-section padding above it, used to space sections apart.
 */
@Composable
fun PaddedSectionSeparator() {
    Separator(
        Modifier.padding(top = dimensionResource(R.dimen.padding_in_section))
    )
}
