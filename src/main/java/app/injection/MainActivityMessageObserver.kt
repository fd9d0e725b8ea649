package app.injection

import app.util.extension.MessageUtils
import co.quarira.mobilemanagebac.MainActivity

class MainActivityMessageObserver(private val activity: MainActivity) : suspend (String) -> Unit {
    override suspend fun invoke(message: String) {
        MessageUtils.show(activity, message)
    }
}
