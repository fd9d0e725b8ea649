/*
 * A UI event with no fields, for signalling a bare action.
 */
package portfolio.base

import app.base.UiEvent

class EmptyAction : UiEvent
