/*
 * Turns a sidebar click into a popup of the top web page's action buttons; picking an entry sends
 * an ExecuteAction event carrying the chosen index.
 */
package co.quarira.mobilemanagebac.activities

import android.view.View

import co.quarira.mobilemanagebac.RNModules.RNTLEvent
import co.quarira.mobilemanagebac.fragments.TLWebViewFragment

/** Shows the action buttons of the top web page as a popup menu  */
internal class TLSidebarClickListener(private val activity: TLActivity) : View.OnClickListener {

    /** Handle button click */
    override fun onClick(view: View?) {
        // A top fragment that is not a web view fragment, or no fragment, makes the click do
        // nothing.
        val fragment = activity.topFragment as? TLWebViewFragment
        if (fragment != null) {
            val badges = fragment.actionButtons.toArrayList()
            // With no action buttons, no popup is shown.
            if (badges.isNotEmpty()) {
                activity.showPopupActions(badges.toArray(), object : (Int) -> Unit {

                    /** On menu completed */
                    override fun invoke(index: Int) {
                        // Nothing is sent while tlManager is null; idx is the popup position of
                        // the picked entry.
                        activity.tlManager?.sendEvent(
                            RNTLEvent.ExecuteAction, hashMapOf(
                                "action" to "popupLink",
                                "id" to ".sidebar",
                                "idx" to index
                            )
                        )
                    }
                })
            }
        }
    }
}
