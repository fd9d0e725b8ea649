/*
 * Passes the received string to the fragment's openUrl, with null replaced by an empty string.
 */
package app.fenterio.injection

import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsFragment

class ShowMessageAction(private val fragment: FenteRioDetailsFragment) : Function1<String?, Unit> {
    override fun invoke(message: String?) {
        fragment.openUrl(message.orEmpty())
    }
}
