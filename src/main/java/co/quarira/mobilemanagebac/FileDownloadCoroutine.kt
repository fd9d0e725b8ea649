/*
 * Shows the activity's progress view and downloads the file on the feature-flag dispatcher. It
 * then opens the system Downloads screen.
 */
package co.quarira.mobilemanagebac

import android.app.DownloadManager
import android.content.Intent
import app.network.DownloadFileCoroutine
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * The loader is hidden whether or not the download throws.
 */
suspend fun downloadFileAndOpen(activity: MainActivity, url: URL, fileName: String)  {
	activity.requestProgressView()
	try {
		withContext(activity.viewModel.featureFlags.dispatcher) {

			DownloadFileCoroutine(url.toString(), activity.viewModel.featureFlags, fileName).downloadFile()


		}
		// This is reached only if the download returns normally; an exception skips it and reaches
		// the caller after finally runs.
		activity.startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
	} finally {
		activity.releaseProgressView()
	}
}
