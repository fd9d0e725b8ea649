/*
 * Callback contract for posting a typed action with a JSON payload and for showing an OK dialog.
 */
package app.bridge2

import org.json.JSONObject

interface RentenixDelegate {
    fun postMessage(type: String, action: String, payload: JSONObject)
    fun showOkDialog(title: String?, message: String, okButtonTitle: String, onOk: (() -> Unit)?)
}
