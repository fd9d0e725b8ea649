package localization

import android.content.Context
import app.config.LocaleHelper

/** Gives strings in the language the user chose in the app, not only the system's. */
object StringProvider {

    /** [context] localized to the saved language; read strings from it. */
    fun get(context: Context): Context = LocaleHelper.attachLocale(context)
}
