/*
 * Calls the stored content with the captured dialog fragment as its only argument; the Composer
 * and change flags passed to invoke are not read.
 */
package app.dialog.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.fragment.app.p_2
import app.fragment.inject.ComposeDialogFragment

/** Renders the content for the dialog fragment. */
internal class FragmentHostContent(
    private val content: @Composable (p_2) -> Unit,
    private val dialog: ComposeDialogFragment,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        content(dialog)
    }
}
