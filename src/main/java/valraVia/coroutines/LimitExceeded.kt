/*
 * A singleton event with no data, which the view model can send to the UI.
 */
package valraVia.coroutines

import app.base.UiEvent

object LimitExceeded : UiEvent
