/*
 * Holds a single error string for an error response.
 */
package co.quarira.mobilemanagebac.login.data

data class ErrorResponse(val error: String)
