/*
 * Lays out a list of string pairs through ChipRowContent inside a full-width FlowRow, so the
 * children it emits wrap onto new lines when a row fills, inset by the shared side-by-side and
 * form margins.
 */
package app.classdetails.injection

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PairListContent(pairs: List<Pair<String, String>>) {
    FlowRow(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(R.dimen.form_vertical_margin)
            )
            .fillMaxWidth()
    ) {
        // The whole list goes to ChipRowContent in one call, so the FlowRow arranges whatever
        // children it emits.
        ChipRowContent(chipList = pairs)
    }
}
