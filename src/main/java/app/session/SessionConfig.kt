/*
 * UI event carrying session configuration, where the id, host and locale may be null.
 */
package app.session

import app.base.UiEvent

class SessionConfig(
    val id: String?,
    val unionId: String,
    val config: String,
    val host: String?,
    val locale: String?
) : UiEvent
