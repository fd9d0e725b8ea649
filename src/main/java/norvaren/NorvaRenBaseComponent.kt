package norvaren

import co.quarira.mobilemanagebac.rentenix.ui.components.ScriptWebView

/**
 * Constructed only from subclasses; passes null to ScriptWebView.
 */
class NorvaRenBaseComponent protected constructor() : ScriptWebView(null)
