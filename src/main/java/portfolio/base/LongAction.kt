/*
 * A UI event that carries a single Long value to its observer.
 */
package portfolio.base

import app.base.UiEvent

class LongAction(val value: Long) : UiEvent
