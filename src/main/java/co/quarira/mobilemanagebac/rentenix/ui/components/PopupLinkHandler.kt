/*
 * Turns the index of a chosen popup link into an action map sent to the rentenix manager's top
 * fragment, tagged with target auxiliaryPage, action PopupLink and this page's id.
 */
package co.quarira.mobilemanagebac.rentenix.ui.components

import co.quarira.mobilemanagebac.rentenix.domain.RentenixManager

class PopupLinkHandler(private val auxiliaryView: AuxiliaryView, private val pageId: String) :
    (Int) -> Unit {
    override fun invoke(idx: Int) {
        // The top fragment must implement MsgBridgeDelegate, or the cast throws.
        val topFragment = auxiliaryView.adapter?.rentenixManager?.topFragment
        (topFragment as RentenixManager.MsgBridgeDelegate).executeActionWithData(
            hashMapOf<String, Any>(
                *arrayOf(
                    "target" to "auxiliaryPage",
                    "action" to "PopupLink",
                    "id" to pageId,
                    "idx" to idx
                )
            ), null
        )
    }
}
