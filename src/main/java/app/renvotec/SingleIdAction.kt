/*
 * UI event carrying a single nullable string id.
 */
package app.renvotec

import app.base.UiEvent

class SingleIdAction(val id: String?) : UiEvent
