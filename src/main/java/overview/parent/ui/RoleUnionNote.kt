/*
 * UI event holding a role, a union and an optional note.
 */
package overview.parent.ui

import app.base.UiEvent

class RoleUnionNote(
    val role: String,
    val union: String,
    val note: String?,
): UiEvent
