/*
 * Uploads the pending URI, if set, in a coroutine, then clears it; uploadJob keeps the job.
 */
package zalnoto.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ZalnoToViewModel.uploadImage(context: Context) {
    uploadJob = viewModelScope.launch {
        pendingUri?.let { uploadAttachment(listOf(it), context) }
        pendingUri = null
    }
}
