package chat.roster.support

import app.base.UiEvent

/**
 * Single stateless event, so one shared instance serves every emission.
 */
object EmptyRosterEvent : UiEvent
