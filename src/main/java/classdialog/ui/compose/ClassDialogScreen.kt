/*
 * Connects the fragment's view model state and the callbacks to ClassDialogContent; invoking an
 * instance during composition reads the current state and renders the dialog body.
 */
package classdialog.ui.compose

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.lorvoTra.classDialog.ui.ClassDialogCallBacks
import co.quarira.mobilemanagebac.lorvoTra.classDialog.ui.ClassDialogFragment

class ClassDialogScreen(
    private val fragment: ClassDialogFragment,
    private val callbacks: ClassDialogCallBacks
) {

    @Composable
    operator fun invoke() = ClassDialogContent(
        uiState = fragment.viewModel.state,
        callBacks = callbacks
    )

}
