/*
 * UI event holding a role, a union and an optional hint.
 */
package overview.parent.ui

import app.base.UiEvent

class RoleUnionHint(
    val role: String,
    val union: String,
    val hint: String?,
): UiEvent
