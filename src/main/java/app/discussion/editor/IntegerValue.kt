/*
 * UI event that carries one optional integer, possibly null.
 */
package app.discussion.editor

import app.base.UiEvent

class IntegerValue(val value: Int?): UiEvent
