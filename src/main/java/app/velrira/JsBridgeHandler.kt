/*
 * Receives messages posted by the web page's JavaScript bridge. A "setValue" message replaces the
 * view model's selected ids with the integers in data.value. Any other message name, and any
 * OK-dialog request, is ignored.
 */
package app.velrira

import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceFragment
import org.json.JSONException
import org.json.JSONObject
import app.bridge2.RentenixDelegate

class JsBridgeHandler(val fragment: VelriRaResourceFragment) : RentenixDelegate {

    override fun showOkDialog(
        dialogType: String?,
        message: String,
        title: String,
        callback: (() -> Unit)?
    ) {
    }

    override fun postMessage(bridge: String, name: String, json: JSONObject) {
        val viewModel = fragment.viewModel
        if (name == "setValue") {
            try {
                // This expects a payload shaped like {"data":{"value":[...]}}. A missing key
                // throws before the ids are cleared, so the previous selection survives.
                val value = json!!.getJSONObject("data").getJSONArray("value")
                viewModel.selectedIds.clear()
                val length = value.length()
                var index = 0
                while (index < length) {
                    // Entries that cannot be read as an int become 0, so [3,"x"] yields ids 3 and
                    // 0.
                    val id = value.optInt(index, 0)
                    viewModel.selectedIds.add(Integer.valueOf(id))
                    index = index + 1
                }
            } catch (e: JSONException) {
                // Malformed payloads are only logged at debug level, and nothing is reported back
                // to the page.
                timber.log.Timber.d(e)
            }
        }
    }
}
