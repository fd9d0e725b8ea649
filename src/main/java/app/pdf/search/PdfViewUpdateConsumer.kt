/*
 * Routes a value from an Rx stream to one of seven handlers, picked by the id given at
 * construction. Both the stored state and the value are cast to the types that handler expects. Id
 * 0 sets a search result row's preview image from a Bitmap. Ids 1 to 5 pass the value to static
 * methods of PSPDFKit view classes. Every other id passes a list of annotations to
 * AnnotationsSubview.
 */
package app.pdf.search

import android.graphics.Bitmap
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.stamps.StampPickerItem
import com.pspdfkit.internal.ui.dialog.stamps.CustomStampCreatorLayout
import com.pspdfkit.internal.views.annotations.RenderedAnnotationView
import com.pspdfkit.internal.views.page.MediaPlayer
import com.pspdfkit.internal.views.page.MediaView
import com.pspdfkit.internal.views.page.subview.AnnotationsSubview

// Hands the received value to one of several targets, chosen by id.
class PdfViewUpdateConsumer(
    private val id: Int,
    private val state: Any?
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(web_view_icon: Any) {
        // A state or value of the wrong type for the chosen id throws ClassCastException when the
        // value arrives.
        when (id) {
            0 -> (state as SearchResultAdapter.ViewHolder).apply {
                previewImage.setImageBitmap(web_view_icon as Bitmap)
            }
            1 -> StampPickerItem.a(state as StampPickerItem, web_view_icon as Bitmap)
            2 -> CustomStampCreatorLayout.h(state as CustomStampCreatorLayout, web_view_icon as String)
            3 -> RenderedAnnotationView.c(state as RenderedAnnotationView, web_view_icon as Throwable)
            4 -> MediaPlayer.b(state as MediaPlayer, web_view_icon as Annotation)
            5 -> MediaView.h(state as MediaView, web_view_icon as Throwable)
            else -> AnnotationsSubview.c(state as AnnotationsSubview, web_view_icon as List<Annotation>)
        }
    }
}
