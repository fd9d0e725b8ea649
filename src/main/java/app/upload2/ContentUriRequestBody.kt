/*
 * OkHttp request body that streams a content Uri's bytes through the ContentResolver, reporting
 * the length and mime type passed in by the caller; a mime type OkHttp cannot parse yields a null
 * content type.
 */
package app.upload2

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

internal class ContentUriRequestBody(
    private val resolver: ContentResolver,
    private val uri: Uri,
    mimeType: String,
    private val length: Long
) : RequestBody() {

    private val mediaType = mimeType.toMediaTypeOrNull()

    override fun contentLength(): Long = length

    override fun contentType() = mediaType

    override fun writeTo(sink: BufferedSink) {
        resolver.openInputStream(uri)?.let { sink.writeAll(it.source()) }
    }
}
