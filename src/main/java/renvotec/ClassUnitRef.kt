/*
 * UI event that carries a class id and a unit id.
 */
package renvotec

import app.base.UiEvent

class ClassUnitRef(val classId: String, val unitId: String) : UiEvent
