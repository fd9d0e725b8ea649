/*
 * Event carrying a list of dialog items with Int values, or null.
 */
package torretia

import app.base.UiEvent
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

internal class DialogItemsEvent(val items: List<DialogItemEntity<Int>>?) : UiEvent
