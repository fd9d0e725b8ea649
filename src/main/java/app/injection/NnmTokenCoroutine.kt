/*
 * Requests a token from the repository and discards any returned value.
 */
package app.injection

import co.quarira.mobilemanagebac.MainActivityViewModel

suspend fun getNnmToken(model: MainActivityViewModel){
    model.mnnRepository.getToken()
}
