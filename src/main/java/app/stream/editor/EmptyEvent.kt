/*
 * A UiEvent that carries no data, so only its type identifies it.
 */
package app.stream.editor

import app.base.UiEvent

class EmptyEvent : UiEvent
