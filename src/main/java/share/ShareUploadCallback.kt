/*
 * Receives the result of one form upload and updates the view model from inside its coroutine
 * scope. A success publishes the form's formId and counts the upload; once the count reaches the
 * number of forms, the state becomes FINISHED.
 */
package share

import android.util.Log
import co.quarira.mobilemanagebac.external.activities.share.ShareViewModel
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShareUploadCallback(val viewModel: ShareViewModel, val formData: HashMap<String, Any>): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        viewModel.scope.launch {
            if (response.isSuccessful) {
                viewModel.mutableMessage.value = formData["formId"] as String
                // The prefix increment counts this upload before the comparison. Starting from 0
                // with three forms, the third success makes it 3 and sets FINISHED.
                if (++viewModel.pendingRequests >= viewModel.sharedFileData.size) {
                    viewModel.setState(ShareState.FINISHED)
                }
            } else {
                // Any non-successful HTTP status sets FAILURE, whatever the other uploads do.
                viewModel.setState(ShareState.FAILURE)
            }
        }
    }

    /**
     * Network failures are logged and set FAILURE.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.e("ShareViewModel", t.toString())
        viewModel.scope.launch {
            viewModel.setState(ShareState.FAILURE)
        }
    }

}
