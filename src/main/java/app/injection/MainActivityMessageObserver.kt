/*
 * Shows each message sent to this observer as a snackbar on the main activity.
 */
package app.injection

import app.util.extension.showSnackbar
import co.quarira.mobilemanagebac.MainActivity

class MainActivityMessageObserver(private val activity: MainActivity) : suspend (String) -> Unit {
    override suspend fun invoke(message: String) {
        showSnackbar(activity, message)
    }
}
