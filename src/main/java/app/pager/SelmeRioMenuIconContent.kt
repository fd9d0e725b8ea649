/*
 * Shows the filter icon, picking the coloured drawable when the state says a filter is selected
 * and the plain one otherwise.
 */
package app.pager

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioUiState

class SelmeRioMenuIconContent(private val state: SelmeRioUiState) {
    @Composable
    operator fun invoke() = Image(
        if (state.filterSelected) painterResource(R.drawable.ic_filter_colored) else painterResource(R.drawable.ic_filter_still),
        stringResource(R.string.filter),
        Modifier.padding(8.dp)
    )
}
