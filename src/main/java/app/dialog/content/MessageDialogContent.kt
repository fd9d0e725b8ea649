/*
 * Builds a banner with a title, a message and a confirm action that runs onConfirm and then
 * dismisses dialog, over a list fed from an ItemSource. Unlike ListDialogContent, one fragment
 * serves both for dismissal and as the item content's argument.
 */
package app.dialog.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.fragment.inject.ActionBanner
import app.fragment.inject.ComposeDialogFragment
import source.ItemSource

internal class MessageDialogContent(
    private val title: String,
    private val message: String,
    private val onConfirm: (() -> Unit)?,
    private val dialog: ComposeDialogFragment,
    private val state: ItemSource<Any?>,
    private val content: @Composable (Any?, ComposeDialogFragment) -> Unit,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        ActionBanner(
            title = title,
            onConfirm = ConfirmDismissAction(onConfirm, dialog),
            message = message,
            content = ThemedContentWrapper(state, content, dialog),
        )
    }
}
