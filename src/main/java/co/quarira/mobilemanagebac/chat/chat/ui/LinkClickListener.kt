/*
 * Receives link clicks and takes no action on them.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import android.view.View
import chat.links.LinkSpan

class LinkClickListener : LinkSpan.Listener {
    override fun onLinkClick(widget: View, url: String) {
    }
}
