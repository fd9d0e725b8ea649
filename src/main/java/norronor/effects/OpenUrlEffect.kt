/*
 * UI event that carries a URL string together with a forceReload flag.
 */
package norronor.effects

import app.base.UiEvent

class OpenUrlEffect(
    val url: String,
    val forceReload: Boolean
) : UiEvent
