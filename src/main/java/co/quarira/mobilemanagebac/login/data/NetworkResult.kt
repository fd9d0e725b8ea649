/*
 * Runs suspend network calls and turns each outcome into a NetworkResult: a Success holding the
 * data, or one of three Error kinds. executeRequest maps IOException to Connection and
 * HttpException to Failure or Validation by parsing the error body with Gson, and it rethrows
 * cancellation and non-Exception throwables. Callers then chain the doOn hooks, each running its
 * action only for its matching case and returning the same result, and transformData maps the
 * success value while errors keep their fields.
 */
package co.quarira.mobilemanagebac.login.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

sealed interface NetworkResult<out T> {

    data class Success<out T>(val data: T) : NetworkResult<T>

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
     * This runs for all three error kinds, so a chain that also uses doOnFailure runs both actions
     * for one Failure.
     */
    suspend fun doOnError(
        action: suspend (original: Throwable) -> Unit,
    ): NetworkResult<T> = apply {
        if (this is Error) action.invoke(original)
    }

    /**
     * Only Success runs transform; each error is rebuilt with the same fields under the new type.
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

internal suspend fun <T : Any> executeRequest(block: suspend () -> T): NetworkResult<T> {
    // runCatching catches every Throwable, so the branches below must rethrow
    // CancellationException to let coroutine cancellation go on, and must rethrow errors such as
    // OutOfMemoryError.
    return runCatching {
        NetworkResult.Success(block())
    }.getOrElse { throwable ->
        when (throwable) {
            is IOException -> {
                Timber.e(throwable)
                NetworkResult.Error.Connection(throwable)
            }
            is HttpException -> {
                Timber.e(throwable)
                handleResponse(throwable)
            }
            is CancellationException -> throw throwable
            // Only exceptions are turned into results; errors propagate
            !is Exception -> throw throwable
            else -> {
                Timber.e(throwable)
                // Other exceptions get an empty message, unlike HTTP failures, which always carry
                // text.
                NetworkResult.Error.Failure(throwable, "")
            }
        }
    }
}

/**
 * Example: a 422 whose body parses with an errors map gives Validation. A 422 without that map, or
 * whose body fails to parse, gives Failure "Server Error 422". A 500 whose body has an error field
 * gives Failure with that text. An empty body gives "Server Error 500".
 */
private fun handleResponse(exception: HttpException): NetworkResult.Error {
    val code = exception.code()
    val errorMessage = "Server Error $code"
    // An OkHttp error body can be read only once, so it is read here into a string and reused
    // below.
    val body = exception.response()?.errorBody()?.string()

    if (body.isNullOrEmpty()) {
        return NetworkResult.Error.Failure(exception, errorMessage)
    }

    if (code == 422) {
        val validationResponse: ValidationErrorResponse? = try {
            val gson = Gson()
            val type = object : TypeToken<ValidationErrorResponse>() {}.type
            gson.fromJson<ValidationErrorResponse>(body, type)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        return validationResponse?.errors?.let {
            NetworkResult.Error.Validation(exception, it)
        } ?: NetworkResult.Error.Failure(exception, errorMessage)
    }

    val errorResponse: ErrorResponse? = try {
        val gson = Gson()
        val type = object : TypeToken<ErrorResponse>() {}.type
        gson.fromJson<ErrorResponse>(body, type)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    // When parsing fails or the field is absent, the generic "Server Error" text is used.
    val message = errorResponse?.error ?: errorMessage

    return NetworkResult.Error.Failure(exception, message)
}

/**
 * Runs this request through [executeRequest], for callers that build the request first.
 */
@JvmName("executeBuiltRequest")
internal suspend fun <T : Any> (suspend () -> T).executeRequest(): NetworkResult<T> = executeRequest(this)
