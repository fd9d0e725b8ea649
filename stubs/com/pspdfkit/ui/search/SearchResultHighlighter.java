// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.search;

import android.content.Context;

import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import java.util.ArrayList;
import java.util.List;

/** Marks search results on the pages. The stand-in keeps the results; pages show no marks. */
public class SearchResultHighlighter extends PdfDrawableProvider {
    private final List<SearchResult> searchResults = new ArrayList<>();
    private SearchResult selectedSearchResult;

    public SearchResultHighlighter(Context context) {
    }

    public void setSearchResults(List<SearchResult> results) {
        searchResults.clear();
        if (results != null) {
            searchResults.addAll(results);
        }
        notifyDrawablesChanged();
    }

    public void addSearchResults(List<SearchResult> results) {
        searchResults.addAll(results);
        notifyDrawablesChanged();
    }

    public void setSelectedSearchResult(SearchResult result) {
        selectedSearchResult = result;
        notifyDrawablesChanged();
    }

    public SearchResult getSelectedSearchResult() {
        return selectedSearchResult;
    }

    public List<SearchResult> getSearchResults() {
        return new ArrayList<>(searchResults);
    }

    public void clearSearchResults() {
        searchResults.clear();
        selectedSearchResult = null;
        notifyDrawablesChanged();
    }
}
