/*
 * Event telling the screen an excusal was saved; the edit job sends false with a null date.
 */
package cyreRia

import app.base.UiEvent

internal data class ShowSaveSuccess(
    val newlyCreated: Boolean,
    val date: String?
) : UiEvent
