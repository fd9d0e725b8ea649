/*
 * Defines a UI event that carries one unit entity as its payload.
 */
package app.lorvodex.coroutines

import app.base.UiEvent
import co.quarira.mobilemanagebac.unit.data.UnitEntity

class UnitRequest(val unit: UnitEntity) : UiEvent
