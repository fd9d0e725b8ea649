/*
 * Renders any immutable list as a vertically scrolling column and hands the drawing of each
 * element to the caller's content lambda.
 */
package app.fragment.inject

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.R
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.res.dimensionResource

@Composable
fun <T> LazyItemList(
    modifier: Modifier = Modifier,
    itemList: ImmutableList<T>,
    content: @Composable (T) -> Unit
) {
    // One vertical margin serves as the top and bottom content padding and as the gap between
    // items. For example, three items get four equal vertical gaps, counting both edges.
    val padding = dimensionResource(R.dimen.form_vertical_margin)
    val horizontalPadding = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    LazyColumn(
        contentPadding = PaddingValues(
            start = horizontalPadding,
            top = padding,
            end = horizontalPadding,
            bottom = padding
        ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.form_vertical_margin)),
        modifier = modifier
    ) {
        // Items get no key, so they are identified by position. An empty list composes no items.
        items(itemList) {
            content(it)
        }
    }
}
