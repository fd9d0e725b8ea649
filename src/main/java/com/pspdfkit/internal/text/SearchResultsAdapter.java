/*
 * Backs a list view of search results. addResults merges new batches into one sorted list and
 * refreshes the view, and getView turns each entry into a row showing a page caption and a snippet
 * with its matched range highlighted. Rows are inflated from a layout id the caller supplies and
 * reuse a holder stored in the view tag, so the two text views are looked up and coloured once per
 * inflated row. Colours come from a mutable ListItemTheme, but the highlight colours are copied
 * into spans when the adapter is built.
 */
package com.pspdfkit.internal.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pspdfkit.R;
import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.internal.utilities.LocalizationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchResultsAdapter extends BaseAdapter {
    /**
     * Kept sorted by addResults and handed out directly by getResults and the Adapter getters.
     */
    public final List<SearchResult> results = new ArrayList();
    private final View context;
    private final LayoutInflater inflater;
    public final BackgroundColorSpan highlightSpan;
    public final ForegroundColorSpan highlightTextColorSpan;
    private final ListItemTheme itemTheme;
    private final int searchResultViewId;
    /**
     * When true, the document's page label is tried before the generic numbered caption.
     */
    private final boolean showPageLabels;

    /**
     * Changes made after the adapter is built still reach the background and text colours of rows
     * inflated later, but never the highlight spans.
     */
    public static class ListItemTheme {
        private int highlightBackgroundColor;
        private int highlightTextColor;
        private int listItemBackgroundColor;
        private int listItemSubtitleColor;
        private int listItemTitleColor;

        public static int getListItemBackgroundColor(ListItemTheme listItemTheme) {
            return listItemTheme.listItemBackgroundColor;
        }

        public static int getHighlightTextColor(ListItemTheme listItemTheme) {
            return listItemTheme.highlightTextColor;
        }

        public static int getHighlightBackgroundColor(ListItemTheme listItemTheme) {
            return listItemTheme.highlightBackgroundColor;
        }

        public static int getListItemTitleColor(ListItemTheme listItemTheme) {
            return listItemTheme.listItemTitleColor;
        }

        public static int getListItemSubtitleColor(ListItemTheme listItemTheme) {
            return listItemTheme.listItemSubtitleColor;
        }

        public void setListItemBackgroundColor(int i) {
            this.listItemBackgroundColor = i;
        }

        public void setHighlightTextColor(int i) {
            this.highlightTextColor = i;
        }

        public void setHighlightBackgroundColor(int i) {
            this.highlightBackgroundColor = i;
        }

        public void setListItemTitleColor(int i) {
            this.listItemTitleColor = i;
        }

        public void setListItemSubtitleColor(int i) {
            this.listItemSubtitleColor = i;
        }
    }

    public static class SearchResultsHolder {
        public final TextView pageNumberTextView;
        public final TextView snippetTextView;

        /**
         * Either view is null when the row layout lacks the matching id; colours go only to the
         * views that exist.
         */
        private SearchResultsHolder(TextView textView, TextView textView2, ListItemTheme listItemTheme) {
            this.snippetTextView = textView2;
            this.pageNumberTextView = textView;
            if (textView2 != null) {
                textView2.setTextColor(ListItemTheme.getListItemSubtitleColor(listItemTheme));
            }
            TextView textView3 = this.pageNumberTextView;
            if (textView3 != null) {
                textView3.setTextColor(ListItemTheme.getListItemTitleColor(listItemTheme));
            }
        }

        /**
         * The int argument is ignored; the call goes straight to the private constructor.
         */
        public SearchResultsHolder(TextView textView, TextView textView2, ListItemTheme listItemTheme, int i) {
            this(textView, textView2, listItemTheme);
        }
    }

    public SearchResultsAdapter(View view, ListItemTheme listItemTheme, int i) {
        this(view, listItemTheme, i, true);
    }

    /**
     * Falls back to the localized page-with-number string when labels are off or the document
     * returns no label; the number is one-based, so pageIndex 0 shows as page 1.
     */
    private void setPageNumber(TextView textView, SearchResult searchResult) {
        String str = null;
        if (this.showPageLabels) {
            str = searchResult.document.getPageLabel(searchResult.pageIndex, false);
        }
        if (str == null) {
            Context context = this.context.getContext();
            str = LocalizationUtils.getString(context, R.string.pspdf__page_with_number, textView, Integer.valueOf(searchResult.pageIndex + 1));
        }
        textView.setText(str);
    }

    /**
     * Re-sorts the whole list by SearchResult's natural order after each append, so batches that
     * arrive out of order still show in order; an empty batch still triggers a refresh.
     */
    public void addResults(List<SearchResult> list) {
        this.results.addAll(list);
        Collections.sort(this.results);
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.results.size();
    }

    /**
     * The id is the result's hash code, so results with equal hashes report the same id.
     */
    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return this.results.get(i).hashCode();
    }

    /**
     * Returns the live list, not a copy; a caller that changes it must call notifyDataSetChanged
     * itself.
     */
    public List<SearchResult> getResults() {
        return this.results;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        // Only a freshly inflated row gets a holder and colours; a recycled view must already
        // carry the holder set on an earlier call.
        if (view == null) {
            View inflate = this.inflater.inflate(this.searchResultViewId, viewGroup, false);
            inflate.setBackgroundColor(ListItemTheme.getListItemBackgroundColor(this.itemTheme));
            TextView textView = (TextView) inflate.findViewById(R.id.pspdf__search_item_page);
            TextView textView2 = (TextView) inflate.findViewById(R.id.pspdf__search_item_snippet);
            ListItemTheme listItemTheme = this.itemTheme;
            view2 = inflate;
            inflate.setTag(new SearchResultsHolder(textView, textView2, listItemTheme, 0));
        } else {
            view2 = view;
        }
        SearchResultsHolder searchResultsHolder = (SearchResultsHolder) view2.getTag();
        SearchResult searchResult = this.results.get(i);
        TextView textView3 = searchResultsHolder.pageNumberTextView;
        if (textView3 != null) {
            setPageNumber(textView3, searchResult);
        }
        TextView textView4 = searchResultsHolder.snippetTextView;
        if (textView4 != null) {
            SearchResult.TextSnippet textSnippet = searchResult.snippet;
            if (textSnippet != null) {
                SpannableString spannableString = new SpannableString(textSnippet.text);
                int startPosition = textSnippet.rangeInSnippet.getStartPosition();
                int endPosition = textSnippet.rangeInSnippet.getEndPosition();
                // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE and 33 is SPAN_EXCLUSIVE_EXCLUSIVE; for the
                // snippet "find the word here" with range 9 to 13, both spans cover "word".
                spannableString.setSpan(this.highlightSpan, startPosition, endPosition, 18);
                spannableString.setSpan(this.highlightTextColorSpan, startPosition, endPosition, 33);
                searchResultsHolder.snippetTextView.setText(spannableString);
            } else {
                // Clears the snippet so a recycled row does not keep the text of its earlier
                // result.
                textView4.setText("");
            }
        }
        return view2;
    }

    public SearchResultsAdapter(View view, ListItemTheme listItemTheme, int i, boolean z) {
        this.context = view;
        // The same two span objects built here are reused for every row's snippet.
        this.inflater = (LayoutInflater) view.getContext().getSystemService("layout_inflater");
        this.highlightSpan = new BackgroundColorSpan(ListItemTheme.getHighlightBackgroundColor(listItemTheme));
        this.highlightTextColorSpan = new ForegroundColorSpan(ListItemTheme.getHighlightTextColor(listItemTheme));
        this.itemTheme = listItemTheme;
        this.searchResultViewId = i;
        this.showPageLabels = z;
    }

    @Override // android.widget.Adapter
    public SearchResult getItem(int i) {
        return this.results.get(i);
    }
}
