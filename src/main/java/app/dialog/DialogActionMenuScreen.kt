/*
 * Wraps the menu content in AppTheme and passes the items and the fragment through unchanged. The
 * content needs the fragment to publish the chosen item and to dismiss the dialog.
 */
package app.dialog

import co.quarira.mobilemanagebac.composables.dialogActionMenu.ui.DialogActionMenuFragment
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

import androidx.compose.runtime.Composable

import co.quarira.mobilemanagebac.composables.theme.AppTheme

@Composable
internal fun DialogActionMenuScreen(items: List<DialogItemEntity<ActionItemResponse>>, fragment: DialogActionMenuFragment) {
    AppTheme {
        DialogActionMenuContent(
            items = items,
            fragment = fragment
        )
    }
}
