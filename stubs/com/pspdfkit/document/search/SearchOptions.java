// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.search;

/** Options of a text search. */
public class SearchOptions {
    private final int snippetLength;
    private final int maxSearchResults;

    SearchOptions(Builder builder) {
        snippetLength = builder.snippetLength;
        maxSearchResults = builder.maxSearchResults;
    }

    public int getSnippetLength() {
        return snippetLength;
    }

    public int getMaxSearchResults() {
        return maxSearchResults;
    }

    /** Builds {@link SearchOptions}. */
    public static class Builder {
        private int snippetLength = 80;
        private int maxSearchResults = Integer.MAX_VALUE;

        public Builder snippetLength(int snippetLength) {
            this.snippetLength = snippetLength;
            return this;
        }

        public Builder maxSearchResults(int maxSearchResults) {
            this.maxSearchResults = maxSearchResults;
            return this;
        }

        public SearchOptions build() {
            return new SearchOptions(this);
        }
    }
}
