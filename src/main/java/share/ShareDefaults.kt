/*
 * Extends ScriptWebView with a null argument and holds only a zero constant.
 */
package share

import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView

class ShareDefaults protected constructor() : ScriptWebView(null) {
    companion object {
        const val defaultValue: Int = 0
    }
}
