/*
 * Sends shared files to a web form. formUrl adds one content_types[] query parameter per shared
 * file's content type and publishes the result through formedUrl. retrieveUrl fetches a page, cuts
 * the CSRF token out of its meta tag and passes it to uploadFiles, which posts every shared file
 * once per entry in params. Results come back as LiveData: finishedForms gets each successful
 * form's formId, and finished turns false on any failure or true once counter reaches params.size.
 * sharedFiles and params must be filled before retrieveUrl is called.
 */
package co.quarira.mobilemanagebac.ui.share

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.quarira.mobilemanagebac.data.entity.SharedFile
import co.quarira.mobilemanagebac.util.Memory
import java.io.File
import okhttp3.ResponseBody
import okhttp3.internal.trimSubstring
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ShareViewModel : ViewModel() {
    var formedUrl = MutableLiveData<String>()
    var finishedForms = MutableLiveData<String>()
    var sharedFiles = listOf<SharedFile>().toTypedArray()
    var params = arrayListOf<HashMap<String, Any>>()
    var finished = MutableLiveData<Boolean>()
    var counter = 0

    fun formUrl(url: String) {
        val builder = Uri.parse(url).buildUpon()
        // One parameter is added per file, and duplicates are kept, so two PNG files give
        // content_types[]=image/png twice.
        sharedFiles.map { it.contentType }.forEach { t -> builder.appendQueryParameter("content_types[]", t) }
        val newUri = builder.build()
        formedUrl.value = newUri.toString()
        Timber.d("URL => $url $newUri")
    }

    fun isDocScanFlow(): Boolean? {
        Timber.d("URL ==> $formedUrl ${Memory.getString("documentScanURL") ?: ""}")
        // Gives null while no URL has been formed; otherwise tells whether the formed URL contains
        // the stored documentScanURL.
        return formedUrl.value?.contains(Memory.getString("documentScanURL") ?: "")
    }

    fun retrieveUrl(context: Context, url: String) {
        ShareModel().run {
            retrieveCSRFToken(url).enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Timber.e(t)
                    finished.value = false
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // The template turns a null body into the text "null", so the null case is
                    // checked on response.body() below.
                    var body = "${response.body()}"
                    Timber.d(body)
                    // Extract the CSRF token from the page's meta tag
                    val token = "<meta name=\"csrf-token\" content=\""
                    val tag = "\" />"
                    // If the meta tag is absent, indexOf gives -1, so no token is read and the
                    // share fails.
                    val start = body.indexOf(token) + token.length
                    // The search starts at the token's value, so it finds the closing quote of
                    // this attribute; content="abc" /> gives start at 'a' and end just after 'c'.
                    val end = body.indexOf(tag, start)
                    if (response.body() == null || start < token.length || end < 0) {
                        Timber.e("CSRF token not found")
                        finished.value = false
                        return
                    }
                    // trimSubstring also drops whitespace at both ends of the token.
                    body = body.trimSubstring(start, end)
                    Timber.d(body)
                    uploadFiles(url, body)
                }
            })
        }
    }

    fun uploadFiles(url: String, csrfToken: String) {
        // These three lists stay parallel: index i in each refers to the same shared file.
        val files = arrayListOf<File>()
        val filesName = arrayListOf<String>()
        val contentTypes = arrayListOf<String>()

        sharedFiles.forEach {
            filesName.add(it.fileName ?: "Untitled")
            // toFile only accepts file-scheme URIs and throws for any other scheme.
            files.add(it.fileUri.toFile())
            contentTypes.add(it.contentType)
        }

        Timber.d("Params size ${params.size}")
        // Each params entry gets its own request carrying all files, and the requests run at the
        // same time, so their responses can arrive in any order.
        params.forEach {
            ShareModel().run {
                upload(url, files, filesName, contentTypes, it, csrfToken).enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Timber.e(t)
                        finished.value = false
                    }

                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        if (response.isSuccessful) {
                            // Each params entry must hold a String under "formId", or this cast
                            // throws.
                            finishedForms.value = it["formId"] as String
                            counter++
                            if (counter >= params.size)
                                finished.value = true
                        } else
                            finished.value = false
                    }
                })
            }
        }
    }
}
