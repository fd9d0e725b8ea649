/*
 * Passes the ItemSource straight to LazyItemList and wraps the content in DialogContentWrapper, so
 * each item is drawn with the captured dialog; invoke ignores its Composer and change flags.
 */
package app.dialog.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.fragment.inject.ComposeDialogFragment
import app.fragment.inject.LazyItemList
import source.ItemSource

internal class ThemedContentWrapper(
    private val state: ItemSource<Any?>,
    private val content: @Composable (Any?, ComposeDialogFragment) -> Unit,
    private val dialog: ComposeDialogFragment,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        LazyItemList(
            items = state,
            content = DialogContentWrapper(content, dialog),
        )
    }
}
