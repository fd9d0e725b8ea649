/*
 * A completion callback for a script run: success is ignored, and on failure it shows an OK dialog
 * with the exception message whose button runs RetryAction.
 */
package co.quarira.mobilemanagebac.rentenix.ui.components

class InitErrorHandler(private val auxiliaryView: AuxiliaryView) :
    (Boolean, String?, Exception?) -> Unit {
    override fun invoke(success: Boolean, result: String?, error: Exception?) {
        if (!success) {
            auxiliaryView.adapter?.rentenixManager?.showOkDialog("Error",
                "RNav: ${error!!.message ?: "Initialisation error"}", "OK",
                RetryAction(auxiliaryView)
            )
        }
    }
}
