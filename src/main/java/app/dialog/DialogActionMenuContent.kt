/*
 * Hosts the action list in a Box with nested scroll interop so the list can scroll inside the
 * fragment's view-based dialog. A tap publishes the item as a fragment result and only then
 * dismisses the fragment, so the result is set before the dialog closes.
 */
package app.dialog

import co.quarira.mobilemanagebac.composables.dialogActionMenu.ui.DialogActionMenuFragment
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun DialogActionMenuContent(
    items: List<DialogItemEntity<ActionItemResponse>>,
    fragment: DialogActionMenuFragment
) {
    Box(
        Modifier.nestedScroll(rememberNestedScrollInteropConnection())
    ) {
        DialogActionList(
            actionList = items.toImmutableList(),
            onItemClick = { item ->
                fragment.setFragmentResult(
                    "KEY_DIALOG_ACTION_MENU",
                    bundleOf(
                        "KEY_DIALOG_ACTION_MENU" to item
                    )
                )
                fragment.dismiss()
            }
        )
    }
}
