/*
 * Exposes the fragment's dismiss as a plain () -> Unit, so it can be passed wherever such a
 * callback is expected.
 */
package classdialog.ui.compose

import co.quarira.mobilemanagebac.lorvoTra.classDialog.ui.ClassDialogFragment

class DismissDialogAction(
    private val fragment: ClassDialogFragment,
) : () -> Unit {

    override fun invoke() = fragment.dismiss()

}
