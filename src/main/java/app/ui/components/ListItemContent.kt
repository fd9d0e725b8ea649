package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import l30.a_2

class ListItemContent<T>(

    private val items: a_2<T>,

    private val content: @Composable LazyItemScope.(item: T, index: Int) -> Unit,

) {

    // Renders the item at the given position of the list
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be within the bounds of items. This lookup does no range check.
        val item = items[index]
        content(item, index)
    }

}
