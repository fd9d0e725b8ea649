/*
 * UI event with a nullable list of AttachOption suggestions.
 */
package app.editevent

import app.ui.attach.AttachOption
import app.base.UiEvent

class SuggestionsAction(val suggestions: List<AttachOption>?) : UiEvent
