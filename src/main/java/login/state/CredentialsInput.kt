/*
 * A UiEvent carrying an email and a password, either of which may be null.
 */
package login.state

import app.base.UiEvent

class CredentialsInput(val email: String?, val password: String?) : UiEvent
