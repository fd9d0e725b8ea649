/*
 * UI event that carries a list of ZoomOption items together with the chosen item.
 */
package norronor.effects

import app.base.UiEvent
import zoom.ZoomOption

class ChooseItemEffect(
    val itemList: List<ZoomOption>,
    val chosenItem: ZoomOption,
) : UiEvent
