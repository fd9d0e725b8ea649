package app.evderel.viewmodel

import app.base.UiEvent
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import kotlinx.collections.immutable.ImmutableList as a_2
import kotlinx.collections.immutable.PersistentList as b_2

/**
 * The list is received as b_2 but exposed through the a_2 type.
 */
class FenteRioEvent(fenteRioList: b_2<FenteRioItem>, val fenteRio: FenteRioItem?) : UiEvent {
    val fenteRioList: a_2<FenteRioItem> = fenteRioList
}
