/*
 * Holds validation errors as lists of messages keyed by string.
 */
package co.quarira.mobilemanagebac.login.data

data class ValidationErrorResponse(
    val errors: Map<String, List<String>>
)
