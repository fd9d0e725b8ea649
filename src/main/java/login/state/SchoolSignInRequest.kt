/*
 * A UiEvent bundling an endpoint host, an email and a school that may be null.
 */
package login.state

import app.base.UiEvent
import co.quarira.mobilemanagebac.login.data.dto.SchoolEntity

class SchoolSignInRequest(
    val chosenEndpointHost: String,
    val school: SchoolEntity?,
    val email: String
) : UiEvent
