package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R

/**
 * Vertical gap between a section header and its content: a spacer with the in-section padding on
 * top.
 */
@Composable
fun HeaderSpacer() {
    // The Spacer has no size of its own. Its height is just the top padding from
    // padding_in_section, so changing this changes every alias below that calls HeaderSpacer.
    Spacer(
        Modifier.padding(top = dimensionResource(R.dimen.padding_in_section))
    )
}

/** Gap between a field label and its field; the same as [HeaderSpacer]. */
@Composable
fun LabelSpacer() = HeaderSpacer()

/** Gap between a section header and its card; the same as [HeaderSpacer]. */
@Composable
fun SectionHeaderSpacer() = HeaderSpacer()

/** Gap above the first field of a section; the same as [SectionSpacer]. */
@Composable
fun SectionTopSpacer() = SectionSpacer()

/** Gap between a section's header row and the card below it; the same as [HeaderSpacer]. */
@Composable
fun SectionEndSpacer() = HeaderSpacer()

/** Gap above the first block of a sheet's content; the same as [SectionSpacer]. */
@Composable
fun TopSpacer() = SectionSpacer()

/** Gap between consecutive items of a list; the same as [HeaderSpacer]. */
@Composable
fun ItemSpacer() = HeaderSpacer()
