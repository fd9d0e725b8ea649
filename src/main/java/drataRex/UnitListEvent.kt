/*
 * Result carrying the unit list and the selected unit, which may be null.
 */
package drataRex

import app.selmerio.ResultBase
import co.quarira.mobilemanagebac.unit.data.UnitEntity

class UnitListEvent(val unitList: List<UnitEntity>, val selectedUnit: UnitEntity?) : ResultBase()
