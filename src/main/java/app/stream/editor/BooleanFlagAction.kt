/*
 * A UiEvent that carries a single Boolean flag to its handler.
 */
package app.stream.editor

import app.base.UiEvent

class BooleanFlagAction(
    val flag: Boolean
) : UiEvent
