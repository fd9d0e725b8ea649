/*
 * A UiEvent that carries a class id string to its handler.
 */
package app.stream.editor

import app.base.UiEvent

class ClassIdAction(
    val classId: String
) : UiEvent
