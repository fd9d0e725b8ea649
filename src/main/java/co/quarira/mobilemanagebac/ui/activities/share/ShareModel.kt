/*
 * Builds Retrofit calls for sharing: fetching a CSRF token from a page and posting a multipart
 * form that carries the shared files. Each call builds a new client whose cookie jar sends the
 * cookie string stored in Memory. upload turns a form description map with action, data and files
 * into text parts and file parts, and matches each file entry to the parallel files, filenames and
 * types lists by index.
 */
package co.quarira.mobilemanagebac.ui.activities.share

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

    fun retrieveCSRFToken(url: String): Call<String> {
        val client = getClient()
        return client.retrieveCSFRToken(url)
    }

    private fun getClient(): ShareAPI {
        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.BODY)
        val okHttp = OkHttpClient.Builder() .cookieJar(object :CookieJar{
            override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
                val cookieStr = Memory.getString(key = "cookie")
                val cookies = arrayListOf<Cookie>()
                if (!cookieStr.isNullOrEmpty()) {
                    // The stored string is split on ";" and each piece is parsed against the
                    // request URL. A piece that fails to parse makes the non-null assertion throw.
                    for (cookie in cookieStr.split(";")) {
                        cookies.add(Cookie.parse(url,cookie)!!)
                    }
                }
                return cookies
            }
            // Cookies set by responses are dropped, so only the stored string is ever sent.
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                return
            }
        })
            .build()
        val scalar = ScalarsConverterFactory.create()
        return Retrofit.Builder().baseUrl(" https://app.example/")
            .client(okHttp)
            .addConverterFactory(scalar)
            .build()
            .create(ShareAPI::class.java)
    }

    fun upload(
        url: String,
        files: ArrayList<File>,
        filenames: ArrayList<String>,
        types: ArrayList<String>,
        map: HashMap<String, Any>,
        token: String
    ): Call<ResponseBody> {

        val action = map["action"] as String?
        val domain = URL(url).host
        Timber.d("$url : $domain$action")
        val actionURL ="https://$domain$action"


        val dataInput = map["data"] as ArrayList<LinkedTreeMap<String,String>>
        val data = HashMap<String, RequestBody>()

        for (dataEntry in dataInput) {
            // Entries missing a name or a value are skipped, and a repeated name overwrites the
            // earlier value.
            if (dataEntry.containsKey("name") && dataEntry.containsKey("value"))
                data[dataEntry["name"]!!] = dataEntry["value"].toRequestBody()!!
        }
        Timber.d("files injected ${map["files"]}")
        val parts = arrayListOf<MultipartBody.Part>()

        for (fileEntry in map["files"] as ArrayList<*>) {
            fileEntry as LinkedTreeMap<*,*>
            val partName = fileEntry["name"] as String?
            val index = (fileEntry["index"] as Double).toInt()
            val file = files[index]
            val type = types[index]?:"application/octet-stream"
            val body = file.asRequestBody(type.toMediaTypeOrNull())
            val fileName = filenames[index]
            Timber.d(partName)
            parts.add(
                MultipartBody.Part.createFormData(
                    name = partName?:"file",
                    filename = fileName,
                    body = body
                )
            )
        }

        val client = getClient()
        return client.upload(url = actionURL,token = token,agent = "managebac-mobile-android managebac-mobileshare-android",params = data, file = parts)
    }

    private fun String?.toRequestBody() = this?.toRequestBody("text/plain".toMediaTypeOrNull())
}
