/*
 * Function object that passes the given URL to the fragment's openUrl.
 */
package editlesson.ui

import co.quarira.mobilemanagebac.editFenteRioDetails.ui.EditFenteRioFragment

internal class ShowMessageAction(
        private val fragment: EditFenteRioFragment
) : (String) -> Unit {

        override fun invoke(url: String) {
                fragment.openUrl(url)
        }

}
