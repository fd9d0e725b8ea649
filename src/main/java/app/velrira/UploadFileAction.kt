/*
 * Handles a tap on add-attachment. At ten or more assets it sends an empty action and stops.
 * Otherwise it sends the attach options suited to the resource type.
 */
package app.velrira

import app.stream.editor.EmptyAction
import app.stream.editor.ItemListAction
import app.ui.attach.AttachOption
import app.renvotec.repository.StreamResourceType
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel

class UploadFileAction(val model: VelriRaResourceViewModel) : () -> Unit {
    override fun invoke() {
        // No more than 10 attachments per resource
        if (model.state.fileAssetList.size >= 10) {
            model.sendEvent(EmptyAction())
            return
        }
        val t = model.resourceType
        // Photo resources offer only photo and image options. Every other type also gets linking
        // existing files, plain files and scanning, for five options in all.
        val list = when (t) {
            StreamResourceType.PHOTOS -> {
                listOf(AttachOption.PHOTO, AttachOption.IMAGE)
            }
            else -> {
                listOf(
                    AttachOption.LINK_EXISTING_FILES, AttachOption.FILES, AttachOption.PHOTO,
                    AttachOption.IMAGE, AttachOption.SCAN
                )
            }
        }
        model.sendEvent(ItemListAction(list))
        return
    }
}
