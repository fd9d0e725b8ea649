package auth

import co.quarira.mobilemanagebac.login.data.AuthRepository

class ForgotPasswordAction(private val repository: AuthRepository, private val userId: Int, private val host: String) : suspend () -> Unit {

    /**
     * The scheme is prepended here, so host must be a bare name without scheme.
     */
    override suspend operator fun invoke() {
        repository.authApi.requestPasswordReset(
            url = buildString {
                append("https://").append(host)
                append("/mobile/password_resets")
            },
            body = hashMapOf("user_id" to userId.toString())
        )
    }
}
