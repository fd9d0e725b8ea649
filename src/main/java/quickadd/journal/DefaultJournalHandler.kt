/*
 * Declares a payload-free singleton that can be passed as a UiEvent.
 */
package quickadd.journal

import app.base.UiEvent

object DefaultJournalHandler : UiEvent
