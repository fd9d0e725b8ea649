/*
 * Sends the stored FCM token through the auth repository while the update flag is set.
 */
package app.injection

import co.quarira.mobilemanagebac.MainActivityViewModel

suspend fun checkFcmToken(model: MainActivityViewModel){
    val needToUpdate = model.sharedPreferences.getBoolean("fcm_token_need_to_update", true)
    val tokenFcm = model.sharedPreferences.getString("fcm_token")

    if (needToUpdate){
        // A null or empty token sends nothing.
        if (tokenFcm != null && tokenFcm.isNotEmpty()){
            model.authRepository.updateFcm(tokenFcm)
        }
    }
}
