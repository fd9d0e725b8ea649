/*
 * Marks a finished password reset as a UI event carrying no data.
 */
package forgotpassword

import app.base.UiEvent

object ResetCompletedEvent : UiEvent
