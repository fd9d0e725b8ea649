// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.search;

import com.pspdfkit.datastructures.Range;

/** A match of a text search: its page and the text around it. */
public class SearchResult {
    public final int pageIndex;
    public final TextSnippet snippet;

    public SearchResult(int pageIndex, TextSnippet snippet) {
        this.pageIndex = pageIndex;
        this.snippet = snippet;
    }

    /** The text around a match, and where the match lies in it. */
    public static class TextSnippet {
        public final String text;
        public final Range rangeInSnippet;

        public TextSnippet(String text, Range rangeInSnippet) {
            this.text = text;
            this.rangeInSnippet = rangeInSnippet;
        }
    }
}
