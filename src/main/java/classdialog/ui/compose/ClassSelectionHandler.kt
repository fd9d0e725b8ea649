/*
 * Handles a tapped class and always dismisses the dialog afterwards. A fragment result is posted
 * only when the tapped class differs from the current choice or nothing is chosen yet.
 */
package classdialog.ui.compose

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.roster.classes.ClassEntity
import co.quarira.mobilemanagebac.lorvoTra.classDialog.ui.ClassDialogFragment

class ClassSelectionHandler(
    private val fragment: ClassDialogFragment,
) : (ClassEntity) -> Unit {

    override fun invoke(classEntity: ClassEntity) {
        // Picking the already chosen class only closes the dialog without posting a result
        if (fragment.viewModel.state.chosenClassId != null && classEntity.id == fragment.viewModel.state.chosenClassId)
            fragment.dismiss()
        else {
            // Receivers listening for this request key get the ClassEntity under KEY_RESULT, so
            // both strings must match what the receiving side uses.
            fragment.setFragmentResult(
                "ClassDialogDialogFragment",
                bundleOf("KEY_RESULT" to classEntity)
            )
            fragment.dismiss()
        }
    }

}
