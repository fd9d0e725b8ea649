package extension

import java.net.MalformedURLException
import java.net.URL

/**
 * The URL the text spells, or null when it is missing or not a well-formed URL.
 */
fun toUrlOrNull(value: String?): URL? = try {
    // Only MalformedURLException is caught; any other exception from URL propagates.
    URL(value)
} catch (e: MalformedURLException) {
    null
}
