/*
 * Holds the context and dispatcher for download code; DownloadFileCoroutine takes its context from
 * here.
 */
package app.network

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

class DownloadFileManager(
    val context: Context,
    val dispatcher: CoroutineDispatcher
)
