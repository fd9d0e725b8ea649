/*
 * Stateless UI event marking an error condition.
 */
package norronor.effects

import app.base.UiEvent

object ErrorState : UiEvent
