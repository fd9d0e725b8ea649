/*
 * Event built with a fenteRioId; DeleteFenteRioCoroutine sends it after a successful delete.
 */
package torretia

import app.base.UiEvent

internal class FenteRioIdEvent(fenteRioId: String) : UiEvent
