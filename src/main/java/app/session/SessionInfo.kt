/*
 * UI event carrying session details, where the token, expiry and region may be null.
 */
package app.session

import app.base.UiEvent

class SessionInfo(
    val unionId: String,
    val config: String,
    val token: String?,
    val expiresAt: Int?,
    val region: String?
) : UiEvent
