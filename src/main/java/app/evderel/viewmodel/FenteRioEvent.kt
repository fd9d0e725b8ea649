package app.evderel.viewmodel

import app.base.UiEvent
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import l30.a_2
import l30.b_2

/**
 * The list is received as b_2 but exposed through the a_2 type.
 */
class FenteRioEvent(fenteRioList: b_2<FenteRioItem>, val fenteRio: FenteRioItem?) : UiEvent {
    val fenteRioList: a_2<FenteRioItem> = fenteRioList
}
