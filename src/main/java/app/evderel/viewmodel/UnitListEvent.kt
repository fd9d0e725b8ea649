/*
 * UiEvent carrying a list of UnitEntity and one optional UnitEntity.
 */
package app.evderel.viewmodel

import app.base.UiEvent
import co.quarira.mobilemanagebac.unit.data.UnitEntity

class UnitListEvent(val unitList: List<UnitEntity>, val unit: UnitEntity?) : UiEvent
