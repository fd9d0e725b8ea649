/*
 * Wraps the outcome of an operation in one immutable value: a status, an optional payload of type
 * T and an optional message or loading flag. The companion factories build the usual combinations,
 * so callers never pass data and status by hand. Because T is declared out, a result of a subtype
 * can be used where a supertype result is expected.
 */
package co.quarira.mobilemanagebac.domain.common

import annotations.ModelAnnotation

@ModelAnnotation
data class GeneralResult<out T>(
    val status: ResultStatus,
    val data: T?,
    val message: String? = null,
    val isLoading: Boolean = false,
) {
    companion object {
        /**
         * Produces an error result with data left null.
         */
        fun <T> error(message: String): GeneralResult<T> {
            return GeneralResult(
                status = ResultStatus.ERROR,
                data = null,
                message = message
            )
        }

        fun <T> init(): GeneralResult<T> {
            return GeneralResult(status = ResultStatus.INIT, data = null)
        }

        /**
         * Sets status to LOADING and also carries the flag, so a caller can signal that loading
         * has stopped with false.
         */
        fun <T> loading(isLoading: Boolean): GeneralResult<T> {
            return GeneralResult(status = ResultStatus.LOADING, data = null, isLoading = isLoading)
        }

        fun <T> success(data: T): GeneralResult<T> {
            return GeneralResult(
                status = ResultStatus.SUCCESS,
                data = data
            )
        }
    }

    enum class ResultStatus {
        SUCCESS,
        ERROR,
        /**
         * None of the companion factories produce this status; it can only be set through the
         * constructor.
         */
        SHOW_MESSAGE,
        LOADING,
        INIT
    }
}
