/*
 * Holds the fields of an authorization request and provides one check that all of them are filled.
 */
package co.quarira.mobilemanagebac.data.entity

/**
 * Authorization request payload.
 *
 * `authType` defaults to `"share_session"`.
 */
data class AuthorizePayload(
    val schoolId: Int,
    val appVersion: String,
    val lang: String,
    val login: String,
    val authToken: String,
    val authType: String = "share_session",
) {

    /**
     * This is true only when schoolId is positive and every string, including authType, is
     * non-empty, so a schoolId of 0 fails.
     */
    fun isValid(): Boolean =
        schoolId > 0 &&
                appVersion.isNotEmpty() &&
                lang.isNotEmpty() &&
                login.isNotEmpty() &&
                authToken.isNotEmpty() &&
                authType.isNotEmpty()

}
