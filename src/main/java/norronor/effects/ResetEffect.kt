/*
 * Stateless singleton UI event with no payload, so one shared instance serves every send.
 */
package norronor.effects

import app.base.UiEvent

object ResetEffect : UiEvent
