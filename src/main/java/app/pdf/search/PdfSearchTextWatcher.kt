/*
 * Searches the preview document each time the search field changes and feeds the results to the
 * activity's result list. Every edit first disposes any search still running, so a slower, older
 * query cannot overwrite the list later. Queries of three or more characters go to the activity's
 * text search. The matches are collected into one list and delivered on the main thread through
 * PdfThumbnailListConsumer. Shorter queries clear the stored results and the adapter at once.
 */
package app.pdf.search

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.PdfPreviewBinding
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import com.pspdfkit.document.search.SearchResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

internal class PdfSearchTextWatcher(
    private val binding: PdfPreviewBinding,
    private val activity: PdfPreviewActivity,
) : TextWatcher {
    /**
     * Subscription of the search in flight, or null when none is running.
     */
    private var searchDisposable: Disposable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        val key = binding.search.pdfSearchCurrentSearchEditText.text.toString()
        searchDisposable?.dispose()
        searchDisposable = null

        when {
            // For example, "ab" clears the list and "abc" starts a search. A failed search resumes
            // as an empty stream, so it shows no results instead of an error.
            key.length > 2 -> {
                // With no text search available, no search starts and the list keeps whatever it
                // last showed.
                activity.textSearch?.let { textSearch ->
                    searchDisposable = textSearch.performSearchAsync(key, activity.searchOptions!!)
                        .onErrorResumeWith(Flowable.empty())
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PdfThumbnailListConsumer<SearchResult>(activity))
                }
            }
            else -> {
                activity.searchResults = emptyList()
                activity.adapter!!.apply {
                    results = null
                    notifyDataSetChanged()
                }
            }
        }

    }
}
