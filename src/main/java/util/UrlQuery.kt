package util

import android.net.Uri
import java.net.URL

/**
 * Reads the query parameters of a URL.
 */
object UrlQuery {

    /**
     * Each parameter name with its first value; a parameter without a value maps to "".
     */
    fun parse(url: URL): Map<String, String> {
        // Parsed as Android's Uri, which decodes the query parameters.
        val uri = Uri.parse(url.toString())
        return uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
    }
}
