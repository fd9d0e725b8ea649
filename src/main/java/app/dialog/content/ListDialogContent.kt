/*
 * Builds a banner with a title, a message and a confirm action that runs onConfirm and then
 * dismisses dialog, with the items shown below in a padded list. Two fragments are kept: dialog is
 * dismissed by the action, while contentDialog is the one each item's content receives.
 */
package app.dialog.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.fragment.inject.ActionBanner
import app.fragment.inject.ComposeDialogFragment

internal class ListDialogContent(
    private val title: String,
    private val message: String,
    private val onConfirm: (() -> Unit)?,
    private val dialog: ComposeDialogFragment,
    private val items: List<Any?>,
    private val content: @Composable (Any?, ComposeDialogFragment) -> Unit,
    private val contentDialog: ComposeDialogFragment,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        ActionBanner(
            title = title,
            onConfirm = CancelDismissAction(onConfirm, dialog),
            message = message,
            content = PaddedColumnContent(items, content, contentDialog),
        )
    }
}
