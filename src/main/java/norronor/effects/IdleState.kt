/*
 * Stateless UI event marking an idle condition.
 */
package norronor.effects

import app.base.UiEvent

object IdleState : UiEvent
