/*
 * Helpers carry a timestamp request through its steps: native code builds the request as JSON, its
 * Base64 data is written to a temp file, that file is POSTed to the request url, and the returned
 * token goes back to native code for decoding.
 */
package com.pspdfkit.internal.signatures.timestamps

import android.util.Base64
import kotlinx.serialization.json.Json
import com.pspdfkit.internal.jni.NativeDigitalSignatureBinaryResult
import com.pspdfkit.internal.jni.NativeTimestampAuthorityInfo
import com.pspdfkit.internal.jni.NativeTimestamper
import com.pspdfkit.signatures.timestamp.TimestampData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

internal fun TimestampData.generateTimestampRequest(signedData: ByteArray): TimestampRequest =
    NativeTimestamper.generateTimestampRequest(NativeTimestampAuthorityInfo(url, username, password), signedData, true)
        .let { Json.decodeFromString(it) }

@Throws(IOException::class)
internal fun TimestampRequest.writeRequestDataOnTempFile(tempFile: File) =
    Base64.decode(requestData, Base64.DEFAULT)
        .let { decodedRequestData ->
            FileOutputStream(tempFile).run {
                write(decodedRequestData)
                close()
            }
        }

/**
 * execute blocks the calling thread until the response arrives, and a new OkHttpClient is built
 * for each call.
 */
@Throws(IOException::class)
internal fun TimestampRequest.executeNetworkCall(tempFile: File): Response =
    OkHttpClient().newCall(
        Request.Builder()
            .url(url)
            .post(tempFile.asRequestBody())
            .addHeader("Content-Type", contentType)
            .build(),
    ).execute()

/**
 * The request token, type and received token string are packed into one JSON string, which is the
 * only input the native deserializer takes.
 */
internal fun TimestampRequest.deserializeTimestampToken(type: Int, timestampToken: String): NativeDigitalSignatureBinaryResult =
    Json.encodeToString(DeserializeTimestampTokenRequest.serializer(), DeserializeTimestampTokenRequest(token, type, timestampToken))
        .let {
            NativeTimestamper.deserializeTimestampToken(it)
        }

internal fun String.generateTempFile(dir: File): File {
    val requestDataTempFile = File(dir, this)
    // The receiver string is the file name. Any existing file there is deleted, so the returned
    // File starts empty.
    if (requestDataTempFile.exists()) {
        requestDataTempFile.delete()
    }
    return requestDataTempFile
}
