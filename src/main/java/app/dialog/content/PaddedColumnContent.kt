/*
 * Composes the list stage of the fixed-list dialog: this Card holds LazyListHost, which holds
 * LazyListContent, whose ListItemRow entries call the item content with the dialog. invoke reads
 * neither the Composer nor the change flags.
 */
package app.dialog.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.R
import app.ui.components.Card
import app.fragment.inject.ComposeDialogFragment
import util.ActionListUtils

/** Padded Card wrapping around a LazyListHost. */
internal class PaddedColumnContent(
    private val items: List<Any?>,
    private val content: @Composable (Any?, ComposeDialogFragment) -> Unit,
    private val dialog: ComposeDialogFragment,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Horizontal padding uses the same dimension as the row divider's start inset; vertical
        // padding uses the form margin.
        Card(
            modifier =
                Modifier
                    .padding(
                        horizontal = ActionListUtils.dimension(R.dimen.padding_horizontal_side_by_side),
                        vertical = ActionListUtils.dimension(R.dimen.form_vertical_margin),
                    ),
            content = LazyListHost(items, content, dialog),
        )
    }
}
