/*
 * Auth provider kinds, each paired with its server-side string value.
 */
package auth2

enum class AuthProvider(val value: String) {
    SESSION("share_session"),
    GOOGLE("google"),
    AZURE("azureactivedirectory")

}
