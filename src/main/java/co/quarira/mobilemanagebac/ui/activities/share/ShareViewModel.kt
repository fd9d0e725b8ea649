/*
 * Holds the share state the activity and fragment both use: the shared files, the form parameters
 * read from the page, and LiveData for the formed URL, each finished form and the overall result.
 * formUrl adds the files' content types to the share URL. retrieveUrl fetches the page to scrape
 * its CSRF token and then calls uploadFiles, which sends one upload per parameter set. sharedFiles
 * and params must be set before retrieveUrl is called.
 */
package co.quarira.mobilemanagebac.ui.activities.share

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
    /**
     * Each value posted here makes the fragment load that URL.
     */
    var formedUrl = MutableLiveData<String>()
    /**
     * Receives the formId of each form whose upload succeeds.
     */
    var finishedForms = MutableLiveData<String>()
    var sharedFiles: Array<SharedFile> = arrayOf()
    var params = arrayListOf<HashMap<String, Any>>()
    /**
     * Counts successful uploads and is compared with params.size to decide when everything is
     * done.
     */
    var counter = 0
    /**
     * true once every form uploads, false on the first failure seen.
     */
    var finished = MutableLiveData<Boolean>()

    /**
     * Each shared file adds a repeated content_types[] parameter, with key and value encoded; for
     * example "/share" with image/png becomes "/share?content_types%5B%5D=image%2Fpng".
     */
    fun formUrl(url: String?) {
        val uri = Uri.parse(url)
        val newUrl = uri.buildUpon().apply {
            for (type in sharedFiles.map {it.contentType}) {
                appendQueryParameter("content_types[]", type)
            }
        }.build()
        // Setting value directly requires the main thread.
        formedUrl.value = newUrl.toString()
        Timber.d("URL => $url $newUrl")
    }

    /**
     * Returns null when no URL has been formed yet, and otherwise whether the formed URL contains
     * the stored document-scan URL.
     */
    fun isDocScanFlow(): Boolean? {
            Timber.d("URL ==> $formedUrl ${Memory.getString(key = "documentScanURL") ?: ""}")
        return formedUrl.value?.contains(
            Memory.getString(key = "documentScanURL") ?: ""
        )
    }

    /**
     * Fetches the share page, finds the CSRF token in its meta tag, and passes it to uploadFiles;
     * any failure posts false to finished.
     */
    fun retrieveUrl(context: Context, url: String) {
        val client = ShareModel()
        // Retrofit on Android delivers these callbacks on the main thread, which the LiveData
        // value assignments rely on.
        client.retrieveCSRFToken(url = url).enqueue(object :Callback<String>{
            override fun onFailure(call: Call<String>, t: Throwable) {
                Timber.e(t)
                finished.value = false
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                // A null body becomes the text "null", so the searches fail and the error branch
                // below is taken.
                val resp = response.body().toString()
                Timber.d(resp)
                // the token starts right after the 33-character meta tag prefix
                val start = resp.indexOf("<meta name=\"csrf-token\" content=\"", 0)
                val t = start+33
                val end = resp.indexOf("\" />",t)
                if (response.body() == null || start < 0 || end < 0) {
                    Timber.e("CSRF token not found")
                    finished.value = false
                    return
                }
                // Takes the text between the prefix end and the closing quote, with surrounding
                // whitespace trimmed.
                val csrf = resp.trimSubstring(t,end)
                uploadFiles(url,csrf)
            }
        })
    }

    /**
     * Sends the same files, names and content types once for each form parameter map, with all the
     * requests in flight at the same time.
     */
    fun uploadFiles(url: String, csrfToken: String) {

        val files = arrayListOf<File>()
        val filenames = arrayListOf<String>()
        val types = arrayListOf<String>()
        for (file in sharedFiles) {
            filenames.add(file.fileName?:"Untitled")
            // toFile accepts only file-scheme URIs and throws for any other scheme.
            files.add(file.fileUri.toFile())
            types.add(file.contentType)
        }
        Timber.d("Params size ${params.size}")
        for (param in params) {
            val client = ShareModel()
            val call = client.upload(
                url,files,filenames,types, param,csrfToken)
            call.enqueue( object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Timber.e(t)
                    finished.value = false
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        // The parameter map must hold a String under "formId" or this cast throws.
                        finishedForms.value = param["formId"] as String
                        // With three forms, finished becomes true only when the third success
                        // brings counter to 3.
                        counter++
                        if ( counter >= params.size) finished.value = true
                    } else {
                        finished.value = false
                    }
                }
            })
        }
    }
}
