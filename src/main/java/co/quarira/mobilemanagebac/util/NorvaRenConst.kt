/*
 * String keys for a service's URL, title, theme color, agent string and sign-in URL.
 */
package co.quarira.mobilemanagebac.util

object NorvaRenConst {
    const val serviceURL = "serviceURL"
    const val title = "serviceTitle"
    const val themeColor = "themeColor"
    const val agentString = "agentString"
    const val signInURL = "signInURL"
}
