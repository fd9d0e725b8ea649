/*
 * Closes the attach menu, then acts on the item's title resource. The file, gallery, camera, scan
 * and table items send events, and the video and embed items open dialogs. An item that matches no
 * branch only closes the menu.
 */
package app.editor

import androidx.core.content.FileProvider
import co.quarira.mobilemanagebac.R
import co.quarira.rte.editor.ui.ZalnoToActivity
import zalnoto.events.InsertScriptEvent
import zalnoto.events.PickFileEvent
import zalnoto.events.ScanDocumentEvent
import zalnoto.events.TakePictureEvent
import java.io.File
import zalnoto.menu.InsertMenuItem

class InsertMenuAction(private val activity: ZalnoToActivity) : (InsertMenuItem) -> Unit {
    override fun invoke(item: InsertMenuItem) {
        val viewModel = activity.editorViewModel
        val appContext = activity.applicationContext
        viewModel.updateState { copy(showAttachMenu = false) }
        when (item.titleRes) {
            R.string.attach_file -> {
                // File and gallery picks differ only in their MIME filter and in the
                // useImageInsert flag left on the view model.
                viewModel.useImageInsert = false
                viewModel.send(PickFileEvent("*/*"))
            }
            R.string.take_photo -> {
                viewModel.useImageInsert = true
                // The temporary JPEG is kept in the app cache directory and is marked for deletion
                // when the JVM exits.
                val file = File.createTempFile("tmp_image_file_", ".jpg", appContext.cacheDir)
                file.createNewFile()
                file.deleteOnExit()
                // FileProvider needs this authority to match a provider declared in the manifest;
                // otherwise getUriForFile throws IllegalArgumentException.
                val uri = FileProvider.getUriForFile(appContext.applicationContext, "co.quarira.rte.fileprovider", file)
                viewModel.pendingUri = uri
                viewModel.send(TakePictureEvent(uri))
            }
            R.string.insert_from_gallery -> {
                viewModel.useImageInsert = true
                viewModel.send(PickFileEvent("image/*"))
            }
            R.string.scan_document -> {
                viewModel.send(ScanDocumentEvent(viewModel.inputData.scannerGeniusApiKey))
            }
            R.string.link_video -> {
                viewModel.updateState { copy(showVideoDialog = true) }
            }
            R.string.insert_table -> {
                viewModel.send(InsertScriptEvent("editor.table.insert(3, 3);\nvar done = \"done\";\ndone"))
            }
            R.string.embed_iframe -> {
                // embedLink is cleared so the dialog opens empty, unlike the prefilled url from
                // onEmbedClick.
                viewModel.updateState { copy(embedLink = "", showEmbedDialog = true) }
            }
        }
    }
}
