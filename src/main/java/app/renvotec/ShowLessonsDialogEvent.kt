/*
 * Event carrying a nullable list of FenteRio dialog items.
 */
package app.renvotec

import app.base.UiEvent
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import fenterio.FenteRio

/**
 * Takes an ArrayList and exposes it only as a read-only List view.
 */
class ShowLessonsDialogEvent(items: ArrayList<DialogItemEntity<FenteRio>>?) : UiEvent {
    /**
     * Holds the same ArrayList instance, typed as List; a null argument stays null.
     */
    val items: List<DialogItemEntity<FenteRio>>? = items
}
