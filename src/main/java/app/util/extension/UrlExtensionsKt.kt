package app.util.extension

import java.net.MalformedURLException
import java.net.URL

/**
 * The URL this text spells, or null when it is missing or not a well-formed URL.
 */
fun String?.toUrlOrNull(): URL? = try {
    // Only MalformedURLException is caught; any other exception still reaches the caller.
    URL(this)
} catch (e: MalformedURLException) {
    null
}
