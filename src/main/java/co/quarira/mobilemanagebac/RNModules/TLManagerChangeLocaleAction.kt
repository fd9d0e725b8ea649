/*
 * Maps a locale tag to a Locale and hands it to the main activity.
 */
package co.quarira.mobilemanagebac.RNModules

import java.util.Locale

internal class TLManagerChangeLocaleAction( private val localeTag: String,
                                            private val manager: TLManager) : () -> Unit {
    override fun invoke() {
        // Any tag starting with "zh", such as "zh-Hant", gives Locale.CHINESE; every other tag,
        // including an empty one, gives Locale.ENGLISH.
        val locale = if (localeTag.startsWith("zh")){
            Locale.CHINESE
        } else {
            Locale.ENGLISH
        }
        manager.mainActivity!!.onLocaleChanged(locale)
    }
}
