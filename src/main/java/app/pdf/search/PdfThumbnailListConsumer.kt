/*
 * Receives a finished list of search results, stores it on the preview activity, then hands the
 * same list to the adapter and redraws.
 */
package app.pdf.search

import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import com.pspdfkit.document.search.SearchResult
import io.reactivex.rxjava3.functions.Consumer

internal class PdfThumbnailListConsumer<T>(
    private val activity: PdfPreviewActivity,
) : Consumer<List<SearchResult>> {

    override fun accept(web_view_icon: List<SearchResult>) {
        activity.searchResults = web_view_icon ?: emptyList()
        activity.adapter!!.apply {
            results = web_view_icon
            notifyDataSetChanged()
        }
    }
}
