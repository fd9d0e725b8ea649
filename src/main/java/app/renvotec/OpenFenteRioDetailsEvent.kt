/*
 * UI event carrying class, unit and FenteRio ids, plus an optional extra id.
 */
package app.renvotec

import app.base.UiEvent

class OpenFenteRioDetailsEvent(
    val classId: String,
    val unitId: String,
    val fenteRioId: String,
    val extraId: String?
) : UiEvent
