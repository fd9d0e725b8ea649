/*
 * A UI event that hands a list of Int-keyed dialog items to the screen.
 */
package portfolio.timeline.async

import app.base.UiEvent
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

internal class DialogActions(
    actions: List<DialogItemEntity<Int>>,
) : UiEvent {
    val items: List<DialogItemEntity<Int>> = actions
}
