/*
 * Item content lambdas used as trailing sticky headers. One is a square spacer sized by the
 * side-by-side padding, and the other is an AlignedBox shown while loading.
 */
package app.search3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.components.AlignedBox
import androidx.compose.ui.res.dimensionResource

import co.quarira.mobilemanagebac.R

object SearchStickyHeaders {
    /**
     * A single size value sets equal width and height, adding that much vertical space.
     */
    val HeaderPaddingBlock: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.size(dimensionResource(R.dimen.padding_horizontal_side_by_side))
        )
    }

    val HeaderLoadingBlock: @Composable LazyItemScope.() -> Unit = {
        AlignedBox()
    }
}
