/*
 * Launches an upload of all given URIs in the view model's scope and stores its job.
 */
package zalnoto.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ZalnoToViewModel.uploadFiles(uris: List<Uri>, context: Context) {
    uploadJob = viewModelScope.launch {
        uploadAttachment(uris, context)
    }
}
