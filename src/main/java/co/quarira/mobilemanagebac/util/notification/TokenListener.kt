/*
 * Callback contract through which an implementer is handed a token string.
 */
package co.quarira.mobilemanagebac.util.notification

interface TokenListener {

    fun retrieveToken(token: String)
}
