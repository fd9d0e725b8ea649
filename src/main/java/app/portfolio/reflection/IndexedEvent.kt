/*
 * A UI event that carries only an integer index.
 */
package app.portfolio.reflection

import app.base.UiEvent

class IndexedEvent(val index: Int) : UiEvent
