/*
 * Serves two unrelated clicks chosen by kind: 0 forwards a class item to the adapter's action
 * listener, and any other value downloads the gallery's current image. The owner and argument are
 * untyped, so their real types must match kind or the casts throw at click time.
 */
package meldarex

import android.view.View
import app.imageviewer.ImageItem
import app.imageviewer.ImageViewerController
import app.roster.classes.ClassEntity
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexAdapter
import kotlin.jvm.internal.Ref

class DispatchClickListener(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind 0 handles a class item action; any other kind handles the gallery image
        when (kind) {
            0 -> {
                val adapter: MeldaRexAdapter = owner as MeldaRexAdapter
                val item: ClassEntity = argument as ClassEntity
                adapter.actionListener.onActionSelected(item)
            }

            else -> {
                val controller: ImageViewerController = owner as ImageViewerController
                @Suppress("UNCHECKED_CAST")
                val currentRef: Ref.ObjectRef<ImageItem?> = argument as Ref.ObjectRef<ImageItem?>
                // The ref is read on click, so the image that is current at that moment is used,
                // and it may be null.
                controller.downloadCurrentImage(currentRef.element)
            }
        }
    }
}
