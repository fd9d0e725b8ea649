/*
 * Builds Retrofit clients for the share API and turns an extracted form description plus local
 * files into a multipart upload call. A new OkHttp client and Retrofit instance are built on each
 * call. Requests carry cookies parsed from the stored cookie string, and cookies from responses
 * are discarded. Calls come back unexecuted, so the caller must enqueue or execute them.
 */
package co.quarira.mobilemanagebac.ui.share

import co.quarira.mobilemanagebac.data.service.ShareAPI
import co.quarira.mobilemanagebac.util.Memory
import com.google.gson.internal.LinkedTreeMap
import java.io.File
import java.net.URL
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import timber.log.Timber

class ShareModel {


    /**
     * Obtain a CSRF Token for network requests.
     *
     * @param url Source url
     * @return A CSRFToken call reference. Use enqueue to send the call, and the response
     *         will be delivered through the onResponse method.
     *
     */
    fun retrieveCSRFToken(url : String): Call<String> {

        return getClient().retrieveCSFRToken(url)
    }

    /**
     * Logging at BODY level writes full request and response bodies to the log.
     */
    private fun getClient(): ShareAPI {

        val okHttpLog = HttpLoggingInterceptor()

        okHttpLog.apply { setLevel(HttpLoggingInterceptor.Level.BODY) }

        val client = OkHttpClient
            .Builder()
            .cookieJar(object : CookieJar {
                // Splits the stored string on semicolons and parses each piece against the request
                // URL. An empty or missing string sends no cookies, and a piece that Cookie.parse
                // rejects throws at the !!.
                override fun loadForRequest(url: HttpUrl): List<Cookie> {
                    val cookieStr = Memory.getString("cookie")

                    var cookies: MutableList<Cookie> = mutableListOf<Cookie>()

                    if (!cookieStr.isNullOrEmpty()) {
                        for (cook in cookieStr.split(";")) {
                            val res = Cookie.parse(url, cook)!!
                            cookies.add(res)
                        }
                    }
                    return cookies
                }

                override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                    // Cookies are only read from Memory; responses don't update them
                    return
                }

            })
            .build()

        // The scalars converter lets the CSRF call return its body as a String; ResponseBody
        // results need no converter.
        val factory = ScalarsConverterFactory.create()

        val retrofit = Retrofit
            .Builder()
            .baseUrl(" https://share-host.example/")
            .client(client)
            .addConverterFactory(factory)
            .build()

        return retrofit.create(ShareAPI::class.java)
    }

    fun upload(
        url: String,
        files: ArrayList<File>,
        filenames: ArrayList<String>,
        types: ArrayList<String>,
        map: HashMap<String, Any>,
        token: String
    ): Call<ResponseBody> {

        // The upload URL is https plus the page URL's host plus action, so an action path is
        // joined onto the page's host; a null action is rendered as the text null.
        val action = map["action"] as String?
        val pageUri = URL(url)
        val host = pageUri.host
        Timber.d("$url : $host$action")
        var actionUrlStr = "https://$host$action"

        val dataMap = HashMap<String, RequestBody>()
        // Only entries with both a name key and a value key become text parts; a repeated name
        // keeps its last value.
        val formData = map["data"] as ArrayList<LinkedTreeMap<String, String?>>
        for (element in formData) {
            if (element.containsKey("name") && element.containsKey("value")) {
                val entry = element["name"]!! to element["value"].toRequestBody()
                dataMap[entry.first] = entry.second!!
            }
        }
        Timber.d("files injected ${map["files"]}")
        val fileParts = ArrayList<MultipartBody.Part>()
        val fileInforms = map["files"] as ArrayList<LinkedTreeMap<String, Any?>>
        // Each file entry names a form field and gives an index into the parallel files, filenames
        // and types lists. The index is read as a Double, so 1.0 selects the second file, and an
        // index past the end of the lists throws.
        for (fileInform in fileInforms) {
            val fileDataName = fileInform["name"] as String?
            val idx = (fileInform["index"] as Double).toInt()
            val file = files[idx]
            val fileType = types[idx] ?: "application/octet-stream"
            val body = file.asRequestBody(fileType.toMediaTypeOrNull())
            val filename =  filenames[idx]
            Timber.d(fileDataName)
            // A missing field name falls back to file.
            fileParts.add(MultipartBody.Part.createFormData(fileDataName?: "file", filename, body))
        }

        val client = getClient()
        // User agent names both the mobile app and its share extension.
        return client.upload(actionUrlStr, token, "managebac-mobile-android managebac-mobileshare-android", dataMap, fileParts)
    }

    /**
     * Null stays null; any other string becomes a text/plain body.
     */
    private fun String?.toRequestBody(): RequestBody? {
        if (this == null) return null
        return this.toRequestBody("text/plain".toMediaTypeOrNull())
    }

}
