/*
 * UI event carrying a list of ZoomOption values and the chosen one.
 */
package app.editevent

import app.base.UiEvent
import zoom.ZoomOption

class ItemSelectedAction(
    val itemList: List<ZoomOption>,
    val chosenItem: ZoomOption,
) : UiEvent
