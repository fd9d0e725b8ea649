// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.drawables;

/** The drawable providers of a page. */
public class PageObjectProviderCollection {
    private Object providers;

    /** Takes the changed collection of providers. */
    public static void c(PageObjectProviderCollection collection, Object providers) {
        collection.providers = providers;
    }
}
