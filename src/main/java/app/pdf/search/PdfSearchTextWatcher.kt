package app.pdf.search

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.PdfPreviewBinding
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import com.pspdfkit.document.search.SearchResult
import u10.c0_2
import u10.m_2
import u10.n0_2

class PdfSearchTextWatcher(
    private val binding: PdfPreviewBinding,
    private val activity: PdfPreviewActivity,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
    override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Reads the input field directly rather than the editable argument.
        val key = binding.searchToolbar.searchInput.text.toString()

        when {
            // Searches only when the query has at least three characters. Shorter input clears the
            // results instead.
            key.length > 2 -> {
                // No search starts while textSearch is null. searchOptions must be set by then, or
                // !! throws.
                activity.textSearch?.let { textSearch ->
                    n0_2(
                        c0_2(
                            textSearch.performSearchAsync(key, activity.searchOptions!!),
                            q10.a_2.i_2(m_2.c)
                        )
                    )
                        .l(k10.b_2.a())
                        .n(PdfThumbnailListConsumer<SearchResult>(activity), q10.a_2.e)
                }
            }
            else -> {
                // Clears both stores, so a short query leaves no stale results from the last
                // search.
                activity.searchResults = emptyList()
                activity.adapter!!.apply {
                    results = null
                    notifyDataSetChanged()
                }
            }
        }

    }
}
