package app.ui2

import android.util.Patterns

/**
 * Checks text typed as a link: blank text is [ValidationState.EMPTY], text that is no web address
 * is [ValidationState.INVALID_URL]. Surrounding spaces are ignored.
 */
class UrlValidator {

    /** Outcome of [validate]; callers read the ordinal as 0 valid, 1 empty, 2 malformed. */
    enum class ValidationState { VALID_URL, EMPTY, INVALID_URL }

    fun validate(url: String): ValidationState {
        // The text is trimmed first, so text made only of spaces is EMPTY rather than INVALID_URL.
        val text = url.trim()
        return when {
            text.isEmpty() -> ValidationState.EMPTY
            // matches() needs the whole text to be the address, so a link with other words around
            // it is INVALID_URL.
            Patterns.WEB_URL.matcher(text).matches() -> ValidationState.VALID_URL
            else -> ValidationState.INVALID_URL
        }
    }
}
