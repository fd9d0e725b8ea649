/*
 * Runnable that reports an error code to the view's adapter, if any, with a message embedding the
 * code.
 */
package app.webview.bridge

import co.quarira.mobilemanagebac.rentenix.ui.components.AuxiliaryView

class ReceivedErrorTask(val view: AuxiliaryView, val errorCode: Int) : Runnable {
    override fun run() {
        view.adapter?.onReceivedError("Request with Error: $errorCode", errorCode)
    }
}
