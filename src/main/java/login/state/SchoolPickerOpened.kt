/*
 * A payload-free UiEvent object; all references point to the same instance.
 */
package login.state

import app.base.UiEvent

object SchoolPickerOpened: UiEvent
