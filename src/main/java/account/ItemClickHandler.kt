/*
 * Click listener whose id picks one of three actions, casting the two untyped fields per branch.
 * Id 0 opens a support-request link. Id 1 shares the current image from an image viewer. Any other
 * id forwards to a note editor content-card handler. When sharing, an http(s) image URI goes
 * through a storage-permission request to an ImageDownloadAction that holds the share action, and
 * any other URI is shared directly.
 */
package account

import android.Manifest
import android.net.Uri
import app.baseactivity.BaseActivity
import app.imageviewer.ImageDownloadAction
import app.imageviewer.ImageViewerController
import app.imageviewer.ShareImageAction
import co.quarira.mobilemanagebac.account.data.AccountMenuEntity
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import com.pspdfkit.internal.annotations.note.adapter.viewholder.ContentCardItemViewHolder
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract
import com.pspdfkit.internal.annotations.note.mvp.item.NoteEditorContentCard
import kotlin.jvm.internal.Ref.ObjectRef
import utils.openUrl

class ItemClickHandler(val id: Int, val t1: Any?, val t2: Any?) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        val i = id
        val t1 = t1
        when (i) {
            0 -> {
                t1 as AccountFragment
                t2 as AccountMenuEntity
                t1.openScreen("SubmitSupportRequest")
                // A null URL skips only the open, since openScreen has already run.
                t2.url?.let {
                    t1.openUrl(it)
                }
            }
            1 -> {
                val t1 = t1 as ImageViewerController
                val t2 = t2 as ObjectRef<*>
                // The current position read through the ObjectRef's element is the index into
                // images. The "imageURL" entry at that index is parsed into the URI below.
                val path = (t2.element as wz.a_2).a.b.getCurrentPosition()
                val imageUri = Uri.parse(t1.images[path]["imageURL"])
                var shareImageAction = ShareImageAction(t1)
                val imiageUriStr = imageUri.toString()
                // The "http" prefix matches https as well. Such URIs go, together with the share
                // action, to ImageDownloadAction through the permission callback.
                if (imiageUriStr.startsWith("http")){
                    val activity = t1.activity as BaseActivity
                    activity.requestPermissionsWithCallback(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        ImageDownloadAction(
                            t1,
                            activity,
                            imageUri,
                            shareImageAction,
                        )
                    )
                } else {
                    // Any other URI is shared at once with the wildcard image MIME type.
                    shareImageAction.invoke(imageUri, "image/*")
                }
            }
            else -> {
                ContentCardItemViewHolder.b(
                    t1 as NoteEditorContract.AdapterCallbacks,
                    t2 as NoteEditorContentCard,
                    v
                )
            }
        }
    }

}
