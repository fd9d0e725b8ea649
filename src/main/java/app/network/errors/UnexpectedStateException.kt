package app.network.errors

/**
 * Declares a separate IllegalStateException subtype, constructed with no message or cause.
 */
class UnexpectedStateException : IllegalStateException()
