/*
 * UI event with class and unit ids, an optional secondary id and a non-null resource type.
 */
package app.renvotec

import app.base.UiEvent
import app.renvotec.repository.StreamResourceType

class ClassUnitTypedAction(
    val classId: String,
    val unitId: String,
    val secondaryId: String?,
    val resourceType: StreamResourceType
) : UiEvent
