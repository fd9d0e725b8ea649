/*
 * Shows each new text value on the viewer's retry button, when present.
 */
package app.viewer.ui

import co.quarira.rte.viewer.ui.RteViewer

class TextObserver internal constructor(
    private val viewer: RteViewer
) {

    suspend fun onTextChanged(text: String) {
        viewer.retryButton?.text = text
    }

}
