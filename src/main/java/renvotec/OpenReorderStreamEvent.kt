/*
 * UI event with an optional index plus class, unit ids and unit name.
 */
package renvotec

import app.base.UiEvent

class OpenReorderStreamEvent(val index: Int?, val classId: String, val unitId: String, val unitName: String) : UiEvent
