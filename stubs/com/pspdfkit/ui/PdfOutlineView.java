// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pspdfkit.document.OutlineElement;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.ui.outline.BookmarkViewAdapter;

import java.util.ArrayList;
import java.util.List;

/** The outline, bookmark and annotation list of a document. */
public class PdfOutlineView extends FrameLayout {
    public PdfOutlineView(Context context) {
        super(context);
    }

    public PdfOutlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gives the document's outline. */
    public interface DocumentOutlineProvider {
        List<OutlineElement> getOutline();
    }

    /** The pages of the outline view and what they show. */
    public static class OutlinePagerAdapter {
        private final List<OutlineElement> outline = new ArrayList<>();
        private final List<PdfDrawableProvider> drawableProviders = new ArrayList<>();
        private BookmarkViewAdapter bookmarkAdapter;

        public List<OutlineElement> getOutline() {
            return outline;
        }

        public BookmarkViewAdapter getBookmarkAdapter() {
            return bookmarkAdapter;
        }

        public List<PdfDrawableProvider> getDrawableProviders() {
            return drawableProviders;
        }

        /** Shows or hides the outline's pages after their content changed. */
        public void refreshItemsVisibility() {
        }
    }

    /** Shows the bookmarks of the adapter. */
    public static void k(BookmarkViewAdapter bookmarkAdapter, OutlinePagerAdapter pager) {
        pager.bookmarkAdapter = bookmarkAdapter;
    }

    /** Adds a drawable provider to the outline's previews. */
    public static void b(PdfDrawableProvider provider, OutlinePagerAdapter pager) {
        pager.drawableProviders.add(provider);
    }

    /** Removes a drawable provider from the outline's previews. */
    public static void j(PdfDrawableProvider provider, OutlinePagerAdapter pager) {
        pager.drawableProviders.remove(provider);
    }

    /** Shows the outline the provider gives. */
    public static void n(PdfOutlineView view, DocumentOutlineProvider provider, OutlinePagerAdapter pager) {
        pager.outline.clear();
        if (provider != null && provider.getOutline() != null) {
            pager.outline.addAll(provider.getOutline());
        }
    }
}
