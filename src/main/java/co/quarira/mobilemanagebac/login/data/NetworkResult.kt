package co.quarira.mobilemanagebac.login.data

sealed interface NetworkResult<out T> {

    data class Success<out T>(val data: T) : NetworkResult<T>

    /**
     * Error is typed as NetworkResult<Nothing>, so any error fits a result of any data type.
     */
    sealed class Error(open val original: Throwable) : NetworkResult<Nothing> {
        data class Failure(
            override val original: Throwable,
            val message: String,
        ) : NetworkResult.Error(original)

        data class Validation(
            override val original: Throwable,
            val validationErrors: Map<String, List<String>>,
        ) : NetworkResult.Error(original)

        data class Connection(override val original: Throwable) : NetworkResult.Error(original)
    }

    /**
     * Each doOn* hook returns the same instance, so calls can be chained; only the hook matching
     * the current case runs.
     */
    suspend fun doOnSuccess(
        action: suspend (data: T) -> Unit
    ): NetworkResult<T> = apply {
        if (this is Success) action.invoke(data)
    }

    suspend fun doOnFailure(
        action: suspend (original: Throwable, message: String) -> Unit
    ): NetworkResult<T> = apply {
        if (this is Error.Failure) action.invoke(original, message)
    }

    suspend fun doOnValidation(
        action: suspend (original: Throwable, validationErrors: Map<String, List<String>>) -> Unit
    ): NetworkResult<T> = apply {
        if (this is Error.Validation) action.invoke(original, validationErrors)
    }

    suspend fun doOnConnectionError(
        action: suspend (original: Throwable) -> Unit
    ): NetworkResult<T> = apply {
        if (this is Error.Connection) action.invoke(original)
    }

    /**
     * Fires for Failure, Validation and Connection alike, so chaining it with a specific hook runs
     * both actions for that error.
     */
    suspend fun doOnError(
        action: suspend (original: Throwable) -> Unit,
    ): NetworkResult<T> = apply {
        if (this is Error) action.invoke(original)
    }

    /**
     * Errors are rebuilt rather than cast because the type parameter changes from T to R; each
     * case keeps its original throwable and payload. The transform runs only for Success and is
     * suspending, so an exception it throws propagates to the caller instead of becoming an Error.
     */
    suspend fun <R> transformData(
        transform: suspend (T) -> R
    ): NetworkResult<R> = when (this) {
        is Success -> Success(transform(this.data))
        is Error.Failure -> Error.Failure(this.original, this.message)
        is Error.Validation -> Error.Validation(this.original, this.validationErrors)
        is Error.Connection -> Error.Connection(this.original)
    }
}
