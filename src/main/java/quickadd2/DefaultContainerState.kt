/*
 * Stateless singleton UI event with no data, matched by identity.
 */
package quickadd2

import app.base.UiEvent

object DefaultContainerState : UiEvent
