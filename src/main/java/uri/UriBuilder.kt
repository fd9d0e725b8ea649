package uri

import android.net.Uri
import java.net.URI

/**
 * Builds a URI from another one by adding query parameters.
 */
class UriBuilder private constructor(private val builder: Uri.Builder) {

    /**
     * Appends the parameter; the value is written with its text form.
     */
    fun queryParam(name: String, value: Any?): UriBuilder {
        // A null value is handed on as null, not as the text "null".
        builder.appendQueryParameter(name, value?.toString())
        return this
    }

    /**
     * Goes through the string form to turn Android's Uri back into a java.net.URI.
     */
    fun build(): URI = URI(builder.build().toString())

    companion object {
        fun fromUri(uri: URI): UriBuilder = UriBuilder(Uri.parse(uri.toString()).buildUpon())
    }
}
