/*
 * UI event with class and unit ids, an optional secondary id and an optional resource type.
 */
package app.renvotec

import app.base.UiEvent
import app.renvotec.repository.StreamResourceType

class ClassUnitResourceAction(
    val classId: String,
    val unitId: String,
    val secondaryId: String?,
    val resourceType: StreamResourceType?
) : UiEvent
