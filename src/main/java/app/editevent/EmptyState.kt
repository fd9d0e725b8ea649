/*
 * A singleton UI event that carries no data.
 */
package app.editevent

import app.base.UiEvent

object EmptyState : UiEvent
