/*
 * Removes the given push token from the server by wrapping it in an FcmBody and sending the
 * body-carrying DELETE call.
 */
package auth

import co.quarira.mobilemanagebac.login.data.AuthRepository
import co.quarira.mobilemanagebac.login.data.dto.DeviceToken
import co.quarira.mobilemanagebac.login.data.dto.FcmBody

class DeleteFcmAction(private val repository: AuthRepository, private val fcmToken: String) : suspend () -> Unit {

    override suspend operator fun invoke() {
        repository.authApi.unregisterFcmToken(
            FcmBody(
                deviceToken = DeviceToken(fcmToken)
            )
        )
    }
}
