/*
 * Defines Google sign-in's result; success carries an ID token and email.
 */
package co.quarira.mobilemanagebac.login.data

class GoogleSignInManager {
    sealed class GoogleSignInResult {
        data class Success(val idToken: String, val email: String) : GoogleSignInResult()
    }
}
