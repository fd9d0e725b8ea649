package app.evderel.viewmodel

import app.base.UiEvent
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

/**
 * The list is received as PersistentList but exposed through the ImmutableList type.
 */
class FenteRioEvent(fenteRioList: PersistentList<FenteRioItem>, val fenteRio: FenteRioItem?) : UiEvent {
    val fenteRioList: ImmutableList<FenteRioItem> = fenteRioList
}
