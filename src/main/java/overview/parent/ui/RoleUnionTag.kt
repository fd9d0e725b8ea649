/*
 * UI event holding a role, a union and an optional tag.
 */
package overview.parent.ui

import app.base.UiEvent

class RoleUnionTag(
    val role: String,
    val union: String,
    val tag: String?,
): UiEvent
