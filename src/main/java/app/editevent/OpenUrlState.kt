/*
 * A UI event pairing a url with whether the save was in edit mode.
 */
package app.editevent

import app.base.UiEvent

class OpenUrlState(val url: String, val isEditMode: Boolean) : UiEvent
