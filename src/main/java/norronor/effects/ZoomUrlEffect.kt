/*
 * UI event that carries a URL string, which may be null.
 */
package norronor.effects

import app.base.UiEvent

class ZoomUrlEffect(val url: String?) : UiEvent
