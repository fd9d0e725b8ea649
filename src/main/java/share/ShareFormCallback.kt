/*
 * Handles the page's share form result. With no form the share button is disabled; otherwise each
 * shared file gets a file-type icon encoded as a base64 JPEG data URI, its name and size are
 * recorded, and an asynchronous preview load starts. Every load gets ImageLoadedHandler and
 * ShareResetHandler over the same four lists, so the last successful load or any failed one
 * decides what previews are shown.
 */
package share

import android.webkit.ValueCallback
import androidx.core.view.isVisible
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.external.activities.share.ShareFragment
import timber.log.Timber
import java.util.ArrayList

class ShareFormCallback(private val fragment: ShareFragment) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val fileTitles: ArrayList<String>
        val fileSizes: ArrayList<String>
        val extraValues: ArrayList<String>
        Timber.d("Form name $value")
        val menu = fragment.binding.bottomNavigation.menu
        val shareMenuItem = menu.findItem(R.id.shareBtn)

        val image = "data:image/jpeg;base64,"

        // WebView reports a JavaScript null or undefined result as the string "null", so both
        // forms mean no form.
        if (value == null || value == "null") {
            shareMenuItem.isEnabled = false
        } else {
            shareMenuItem.isEnabled = true
            fileTitles = ArrayList()
            fileSizes = ArrayList()
            extraValues = ArrayList()
            val previewImages = ArrayList<String>()
            // The progress bar stays visible until one of the load handlers hides it.
            fragment.binding.shareProgressBar.isVisible = true
            val sharedFiles = fragment.viewModel.sharedFiles
            for (sh in sharedFiles) {
                Timber.d("Current uri ${sh.fileUri}")
                sh.fileName.apply {
                    val size = length
                    // Takes the text after the last dot: "report.pdf" gives "pdf", while "README"
                    // has no dot, so index -1 + 1 = 0 yields the whole name.
                    val extension = subSequence(this.lastIndexOf('.') + 1, size).toString()
                    // This return leaves onReceiveValue itself, so a detached fragment stops the
                    // loop and later files get no entries.
                    val context = fragment.context ?: return
                    Timber.d(extension)
                    val drawableRes = fragment.fileTypeManager.getFileType(extension).iconRes

                    val drawableToStore = fragment.drawableToBitmap(context as m00.i_2.a_2, drawableRes, true)
                    if (drawableToStore != null) {
                        extraValues.add(image+ fragment.encodeBitmapToBase64(drawableToStore))
                    } else {
                        extraValues.add(image+ null)
                    }
                    fileTitles.add(sh.fileName)
                    fileSizes.add(sh.fileSize)

                    // Only exceptions thrown while starting a load are caught and logged here;
                    // load failures reach ShareResetHandler.
                    try {
                        fragment.loadImageInto(
                            fragment.requireActivity(),
                            sh.fileUri,
                            ImageLoadedHandler(fragment, previewImages, fileTitles, fileSizes, extraValues),
                            ShareResetHandler(fragment, previewImages, fileTitles, fileSizes, extraValues)
                        )
                    } catch (e : Exception) {
                        Timber.d(e.toString())
                    }
                }
            }
            Timber.d(extraValues.toString())
        }
    }
}
