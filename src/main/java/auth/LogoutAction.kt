package auth

import co.quarira.mobilemanagebac.login.data.AuthRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LogoutAction(private val repository: AuthRepository) : suspend () -> Job {

    /**
     * The server logout runs first; if it throws, the login state is never reset.
     */
    override suspend operator fun invoke(): Job {
        repository.authApi.logout()
        // The login state is reset in the repository's own scope
        return repository.scope.launch {
            repository.loginState.emit(false)
        }
    }
}
