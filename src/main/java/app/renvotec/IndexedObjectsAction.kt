/*
 * UI event pairing a count with an optional untyped item list.
 */
package app.renvotec

import app.base.UiEvent

class IndexedObjectsAction(val count: Int, val items: List<Any>?) : UiEvent
