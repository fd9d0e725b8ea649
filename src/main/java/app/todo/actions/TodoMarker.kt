/*
 * An empty UiEvent type with no fields, so it carries no data.
 */
package app.todo.actions

import app.base.UiEvent

class TodoMarker : UiEvent
