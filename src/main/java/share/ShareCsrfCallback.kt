/*
 * Handles the response for the share initialization page. It extracts the CSRF token from the
 * page's HTML, then builds and enqueues one multipart upload for each form description in the view
 * model's sharedFileData. The shared files are first flattened into three position-aligned lists,
 * which the form entries address by index. Every upload sends the same token and reports to its
 * own ShareUploadCallback. A missing token or a failed page request sets FAILURE and uploads
 * nothing.
 */
package share

import android.util.Log
import androidx.core.net.toFile
import co.quarira.mobilemanagebac.external.activities.share.ShareViewModel
import com.google.gson.internal.LinkedTreeMap
import java.io.File
import java.net.URL
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.trimSubstring
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShareCsrfCallback(val viewModel: ShareViewModel, val url: String): Callback<String> {
    override fun onResponse(call: Call<String>, response: Response<String>) {
        // A null body turns into the text "null", which has no meta tag, so the check below still
        // sends it to FAILURE.
        val html = response.body().toString()
        Log.d("ShareViewModel", "init page length " + html.length)
        // The CSRF token is taken from the page's csrf-token meta tag
        val cidx = html.indexOf("<meta name=\"csrf-token\" content=\"") + 33
        val cidxEnd = html.indexOf("\" />", cidx)
        if (response.body() == null || cidx < 33 || cidxEnd < 0) {
            Log.e("ShareViewModel", "CSRF token not found")
            viewModel.setState(ShareState.FAILURE)
            return
        }
        // trimSubstring takes the text between the two indexes with surrounding whitespace
        // removed.
        val csrfToken = html.trimSubstring(cidx, cidxEnd)

        Log.d("ShareViewModel", "csrf token length " + csrfToken.length)
        val files = mutableListOf<File>()
        val names = mutableListOf<String>()
        val mediaTypes = mutableListOf<String>()

        // The three lists are filled in the same order, so one position refers to the same shared
        // file in all of them. The form "index" values below depend on this. A null b() is sent as
        // "Untitled".
        viewModel.sharedFiles.forEach {
            names.add(it.b() ?: "Untitled")
            files.add(it.d().toFile())
            mediaTypes.add(it.a())
        }

        Log.d("ShareViewModel", "Params size " + viewModel.sharedFileData.size.toString())
        // Every form gets its own API instance and callback, and all uploads are enqueued without
        // waiting for each other.
        for (form in viewModel.sharedFileData) {
            val api = viewModel.shareModel.createApi()
            val action = form["action"] as String?
            val domain = URL(url).host
            Log.d("ShareModel", url + " : " + domain + action  )
            val finalUrl = "https://" + domain + action


            // Inject the form data (not the files) into the multipart request
            val formData = HashMap<String, RequestBody>()
            // The maps are Gson's untyped LinkedTreeMap. Entries lacking "name" or "value" are
            // skipped, and a repeated name overwrites the earlier value.
            for (data in form["data"] as ArrayList<LinkedTreeMap<String, String>>) {
                if (data.containsKey("name") && data.containsKey("value")) {
                    formData[data["name"]!!] = data["value"]!!.toRequestBody("text/plain".toMediaTypeOrNull())
                }
            }
            Log.d("ShareModel", "files injected " +  form["files"])
            val formFiles = ArrayList<MultipartBody.Part>()
            // Gson reads untyped numbers as Double, so "index" is cast to Double and truncated to
            // Int. It must be below the number of shared files.
            for (formFile in form["files"] as ArrayList<LinkedTreeMap<*, *>>) {
                val name = formFile["name"] as String?
                val idx = (formFile["index"] as Double).toInt()

                val file = files[idx]
                // A media type string that cannot be parsed gives null, and the file part is then
                // sent without a content type.
                val mediaType = mediaTypes[idx].toMediaTypeOrNull()

                val fileName = names[idx]
                val requestBody = file.asRequestBody(mediaType)
                Log.d("ShareModel", name ?: "<no name>")
                // A form file entry without a name is sent under the part name "file".
                formFiles.add(MultipartBody.Part.createFormData(name ?: "file", fileName, requestBody))
            }

            val clientId = "portal-mobile-android portal-mobileshare-android"
            // The form map goes to the callback so that it can publish the form's formId on
            // success.
            api.upload(finalUrl, csrfToken, clientId, formData, formFiles).enqueue(
                ShareUploadCallback(viewModel, form)
            )
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        Log.e("ShareViewModel", t.toString())
        viewModel.setState(ShareState.FAILURE)
    }

}
