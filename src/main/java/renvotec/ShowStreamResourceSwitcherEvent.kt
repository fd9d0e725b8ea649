/*
 * UI event that carries the dialog items, each holding an Int value.
 */
package renvotec

import app.base.UiEvent
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

class ShowStreamResourceSwitcherEvent(val items: List<DialogItemEntity<Int>>) : UiEvent
