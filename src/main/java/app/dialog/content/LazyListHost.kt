/*
 * Places a LazyListContent, built from the same items, content and dialog, inside a LazyColumn
 * with default modifiers and state; invoke reads neither the Composer nor the change flags.
 */
package app.dialog.content

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.fragment.inject.ComposeDialogFragment

/** Shows the items in a LazyColumn. */
internal class LazyListHost(
    private val items: List<Any?>,
    private val content: @Composable (Any?, ComposeDialogFragment) -> Unit,
    private val dialog: ComposeDialogFragment,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        LazyColumn(
            content = LazyListContent(items, content, dialog),
        )
    }
}
