// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.search;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;

import io.reactivex.rxjava3.core.Flowable;

/** Searches a document's text. The stand-in reads no page text, so searches find nothing. */
public class TextSearch {
    private final PdfDocument document;
    private final PdfConfiguration configuration;

    public TextSearch(PdfDocument document, PdfConfiguration configuration) {
        this.document = document;
        this.configuration = configuration;
    }

    /**
     * Query and options are ignored; the real search emits its matches.
     */
    public Flowable<SearchResult> performSearchAsync(String query, SearchOptions options) {
        return Flowable.empty();
    }

    public Flowable<SearchResult> performSearchAsync(String query) {
        return performSearchAsync(query, new SearchOptions.Builder().build());
    }

    /** Runs one search and completes the emitter. */
    public static void b(TextSearch search, SearchOptions options, String query, Object emitter) {
        if (emitter instanceof io.reactivex.rxjava3.core.FlowableEmitter) {
            ((io.reactivex.rxjava3.core.FlowableEmitter<?>) emitter).onComplete();
        }
    }
}
