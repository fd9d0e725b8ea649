/*
 * Adapts item-plus-dialog content to a per-item slot: each call forwards the item argument with
 * the captured dialog, while the Composer and change-flag arguments are ignored.
 */
package app.dialog.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.fragment.inject.ComposeDialogFragment

internal class DialogContentWrapper(
    private val content: @Composable (Any?, ComposeDialogFragment) -> Unit,
    private val dialog: ComposeDialogFragment,
) : Function3<Any?, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        p1: Any?,
        p2: Composer,
        p3: Int,
    ) {
        content(p1, dialog)
    }
}
