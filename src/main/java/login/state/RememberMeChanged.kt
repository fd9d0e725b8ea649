/*
 * A UiEvent carrying the new boolean value of the rememberMe flag.
 */
package login.state

import app.base.UiEvent

class RememberMeChanged(val rememberMe: Boolean): UiEvent
