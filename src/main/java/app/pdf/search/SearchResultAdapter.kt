/*
 * Fills a list with one row per search match and reuses each row's ViewHolder, which is kept in
 * the row view's tag. getView first cancels any page render still running for the row, then starts
 * a new asynchronous render of the match's page at the preview width. The page label and the
 * highlighted snippet are set straight away, while the bitmap arrives later on the main thread.
 * The holder's subscription is the only state shared between binds of one row view. results is
 * read on each getCount and getItem call.
 */
package app.pdf.search

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import co.quarira.mobilemanagebac.R
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.search.SearchResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

/**
 * Lists the PDF search results: a rendered preview of the page, its number and the snippet with
 * the match in bold on yellow. The document is read through [documentProvider] when a row binds.
 */
class SearchResultAdapter(
    context: Context,
    private val documentProvider: () -> Any?,
) : BaseAdapter() {

    /**
     * Pixel width of every preview bitmap; the height then follows from each page's aspect ratio.
     */
    private val previewImageWidth: Int =
        context.resources.getDimensionPixelSize(R.dimen.pdfSearchPreviewImageWidth)

    /**
     * Null and an empty list both give a count of zero.
     */
    var results: List<SearchResult>? = null

    override fun getCount(): Int = results?.size ?: 0

    override fun getItem(position: Int): SearchResult? = results?.get(position)

    /**
     * Row ids are list positions, so an id follows the position, not the match.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder = ViewHolder.get(convertView, parent)
        val searchResult = getItem(position)!!
        // A recycled row may still be rendering the page of its previous position.
        viewHolder.previewRenderSubscription?.dispose()
        // Without a PdfDocument no render starts, and the image view keeps whatever it already
        // shows.
        val document = documentProvider() as? PdfDocument
        if (document != null) {
            val pageSize = document.getPageSize(searchResult.pageIndex)
            // The height is scaled by the same factor as the width. For example, a 612 x 792 page
            // at a 200 px preview width gives 200 / 612 ≈ 0.327, so the height is 792 × 0.327 ≈
            // 258 px after truncation to Int.
            val bitmapHeight = (pageSize.height * (previewImageWidth / pageSize.width)).toInt()
            // The subscription is stored on the holder so the next bind of this row can dispose
            // it. observeOn moves the bitmap delivery onto the main thread before it is set.
            viewHolder.previewRenderSubscription = document
                .renderPageToBitmapAsync(parent.context, searchResult.pageIndex, previewImageWidth, bitmapHeight)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bitmap -> viewHolder.previewImage.setImageBitmap(bitmap) }
        }
        // pageIndex is zero-based, so index 0 shows as "Page 1".
        viewHolder.pageNumber.text =
            String.format(Locale.getDefault(), "Page %d", searchResult.pageIndex + 1)
        val snippet = searchResult.snippet!!
        val previewText = SpannableString(snippet.text)
        // The range is measured within the snippet text, so both spans cover exactly the matched
        // characters.
        val start = snippet.rangeInSnippet.startPosition
        val end = snippet.rangeInSnippet.endPosition
        previewText.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
        previewText.setSpan(BackgroundColorSpan(Color.YELLOW), start, end, 0)
        viewHolder.previewText.text = previewText
        return viewHolder.view
    }

    class ViewHolder(val view: View) {
        var previewRenderSubscription: Disposable? = null
        val pageNumber: TextView = view.requireViewById(R.id.pageNumberTextView)
        val previewText: TextView = view.requireViewById(R.id.previewTextView)
        val previewImage: ImageView = view.requireViewById(R.id.pagePreviewImageView)

        companion object {
            fun get(convertView: View?, parent: ViewGroup): ViewHolder {
                // A recycled view already carries the holder that was put in its tag when it was
                // first inflated.
                if (convertView != null) return convertView.tag as ViewHolder
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.activity_mbpdf_search_ui_item, parent, false)
                // Tagging the view lets get return this holder when the view comes back as
                // convertView.
                return ViewHolder(view).also { view.tag = it }
            }
        }
    }
}
