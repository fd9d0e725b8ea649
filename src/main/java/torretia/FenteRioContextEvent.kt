/*
 * Event carrying the class, unit and fenteRio ids as three strings.
 */
package torretia

import app.base.UiEvent

internal class FenteRioContextEvent(val classId: String, val unitId: String, val fenteRioId: String) : UiEvent
