package norvaren

import android.content.MutableContextWrapper
import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView

/**
 * A ScriptWebView built on the context wrapper its factory passes in.
 */
class NorvaRenBaseComponent(context: MutableContextWrapper) : ScriptWebView(context)
