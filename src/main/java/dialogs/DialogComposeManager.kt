package dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.fragment.inject.ComposeDialogFragment

/**
 * Shows Compose content in a [ComposeDialogFragment] (a bottom sheet, or a centred dialog in
 * landscape).
 */
class DialogComposeManager {

    /** Lists [items] one under the other, each drawn by [dialogContent] with the shown dialog. */
    fun <T> showDialog(
        items: List<T>,
        fragmentManager: FragmentManager,
        dialogContent: @Composable (T, ComposeDialogFragment) -> Unit,
    ): ComposeDialogFragment {
        val dialog = ComposeDialogFragment()
        // Content is set before show so the first composition has it. The lambda captures dialog
        // so items can dismiss it.
        dialog.content = {
            Column {
                items.forEach { dialogContent(it, dialog) }
            }
        }
        // With a null tag the dialog cannot be found by tag later; keep the returned reference.
        dialog.show(fragmentManager, null)
        return dialog
    }

    /**
     * Lists [items] under a [title] row; when [message] and [action] are given, the row also shows
     * [message] as a button that runs [action] and closes the dialog (e.g. "Clear").
     */
    fun <T> showDialog(
        title: String? = null,
        message: String? = null,
        action: (() -> Unit)? = null,
        items: List<T>,
        fragmentManager: FragmentManager,
        dialogContent: @Composable (T, ComposeDialogFragment) -> Unit,
    ): ComposeDialogFragment {
        val dialog = ComposeDialogFragment()
        dialog.content = {
            Column {
                // A message without an action, or the reverse, adds no button. With no title, an
                // empty title text still sits before the button.
                if (title != null || (message != null && action != null)) {
                    Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(text = title.orEmpty(), style = MaterialTheme.typography.subtitle1)
                        if (message != null && action != null) {
                            // The weighted spacer pushes the button to the right end of the row.
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = message,
                                color = MaterialTheme.colors.primary,
                                modifier = Modifier.clickable {
                                    // The action runs before the dialog closes.
                                    action()
                                    dialog.dismiss()
                                },
                            )
                        }
                    }
                }
                items.forEach { dialogContent(it, dialog) }
            }
        }
        dialog.show(fragmentManager, null)
        return dialog
    }
    /** Shows [content] alone, under [tag]; [cancelable] says whether back or an outside tap closes it. */
    fun show(
        fragmentManager: FragmentManager,
        tag: String?,
        cancelable: Boolean,
        content: @Composable (ComposeDialogFragment) -> Unit,
    ): ComposeDialogFragment {
        val dialog = ComposeDialogFragment()
        dialog.content = { content(dialog) }
        // Set before show so back and outside taps follow it from the start.
        dialog.isCancelable = cancelable
        dialog.show(fragmentManager, tag)
        return dialog
    }

    /** Lists [items] under a [title] row, each drawn by [itemContent] with the shown dialog. */
    fun <T> show(
        title: String? = null,
        items: List<T>,
        fragmentManager: FragmentManager,
        itemContent: @Composable (T, ComposeDialogFragment) -> Unit,
    ): ComposeDialogFragment =
        showDialog(title = title, items = items, fragmentManager = fragmentManager, dialogContent = itemContent)
}
