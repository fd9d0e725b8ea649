/*
 * Builds the criteria descriptor sheet from two parts. A header's Cancel and Save buttons report
 * false or true through the fragment's sendResult. Below it, the view model's current state is
 * rendered with two handlers that turn toggle and text edits into actions dispatched on that same
 * view model.
 */
package app.criteria

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.ui.CriteriaDescriptorDialogFragment
import ui.header.BottomSheetHeader

@Composable
internal fun CriteriaDescriptorContent(fragment: CriteriaDescriptorDialogFragment) {
    // Lets the hosting bottom sheet take part in nested scrolling
    Box(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        Column {
            // Only the header sits in this scrollable column, so the rendered state below it does
            // not scroll with it.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // Cancel always passes false and Save passes true; whatever follows is decided by
                // sendResult.
                BottomSheetHeader(
                    title = stringResource(R.string.criteria_descriptor),
                    cancelText = stringResource(R.string.cancel),
                    onCancel = {
                        CriteriaDescriptorDialogFragment.sendResult(fragment, false)
                    },
                    okText = stringResource(R.string.save),
                    onOk = {
                        CriteriaDescriptorDialogFragment.sendResult(fragment, true)
                    }
                )
            }

            val state = fragment.vm.state

            // New handler objects are created on each composition, all bound to fragment.vm.
            render(
                state,
                CriteriaEnabledChangeHandler(fragment.vm),
                CriteriaDescriptorChangeHandler(fragment.vm)
            )
        }
    }
}
