package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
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
        dialog.content = {
            Column {
                items.forEach { dialogContent(it, dialog) }
            }
        }
        dialog.show(fragmentManager, null)
        return dialog
    }
}
