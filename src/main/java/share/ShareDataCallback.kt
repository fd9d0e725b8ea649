/*
 * Stores the form data the page returns, then requests a CSRF token for the page the web view now
 * shows.
 */
package share

import android.webkit.ValueCallback
import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.util.ArrayList

class ShareDataCallback(private val fragment: ShareFragment) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        Timber.d(value)
        // The anonymous TypeToken keeps the generic element type so Gson can build a list of
        // form maps.
        val result = object : TypeToken<ArrayList<HashMap<String, Any?>>>() {}.type
        // With Gson's default mapping, JSON numbers in these maps come back as Double and nested
        // objects as maps.
        fragment.viewModel.sharedFileData = Gson().fromJson(value, result)

        Timber.d(fragment.viewModel.sharedFileData.toString())

        // With no web view or no URL, no CSRF request is made; otherwise the URL goes both to the
        // request and to ShareCsrfCallback.
        fragment.webView?.url?.let {
            fragment.viewModel.callGetCSRFAsFormData(
                fragment.requireContext(), it
            ).enqueue(ShareCsrfCallback(fragment.viewModel, it))
        }
    }
}
