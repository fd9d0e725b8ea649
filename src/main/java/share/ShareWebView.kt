package share

import android.content.MutableContextWrapper
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView

/**
 * The web view of the share screen; its settings come from [ScriptWebView].
 */
class ShareWebView(context: MutableContextWrapper) : ScriptWebView(context)
