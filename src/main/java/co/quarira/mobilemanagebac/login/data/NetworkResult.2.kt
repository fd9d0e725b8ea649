package co.quarira.mobilemanagebac.login.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Wraps a suspending call into a NetworkResult; only non-cancellation exceptions become results,
 * anything else is rethrown.
 */
internal suspend fun <T : Any> executeRequest(block: suspend () -> T): NetworkResult<T> {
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
                NetworkResult.Error.Failure(throwable, "")
            }
        }
    }
}

private fun handleResponse(exception: HttpException): NetworkResult.Error {
    val code = exception.code()
    val errorMessage = "Server Error $code"
    val body = exception.response()?.errorBody()?.string()

    // With no error body there is nothing to parse, so the generic "Server Error <code>" message
    // is used.
    if (body.isNullOrEmpty()) {
        return NetworkResult.Error.Failure(exception, errorMessage)
    }

    // A 422 body is read as field validation errors; if it fails to parse, it falls back to the
    // generic failure.
    if (code == 422) {
        val validationResponse: ValidationErrorResponse? = try {
            val gson = Gson()
            val type = object : TypeToken<ValidationErrorResponse>() {}.type
            gson.fromJson<ValidationErrorResponse>(body, type)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
        return validationResponse?.let {
            NetworkResult.Error.Validation(exception, it.errors)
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

    // Prefers the server's own error text, e.g. a 500 with {"error":"x"} yields "x"; otherwise
    // "Server Error 500".
    val message = errorResponse?.error ?: errorMessage

    return NetworkResult.Error.Failure(exception, message)
}
