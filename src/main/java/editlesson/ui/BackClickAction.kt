/*
 * Function object that sends a back click to the fragment's navigateBack.
 */
package editlesson.ui

import co.quarira.mobilemanagebac.editFenteRioDetails.ui.EditFenteRioFragment

internal class BackClickAction(
        private val fragment: EditFenteRioFragment
) : () -> Unit {

        override fun invoke() {
                fragment.navigateBack()
        }

}
