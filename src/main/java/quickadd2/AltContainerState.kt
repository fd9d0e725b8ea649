/*
 * Data-free singleton UI event; handlers recognise it by type alone.
 */
package quickadd2

import app.base.UiEvent

object AltContainerState : UiEvent
