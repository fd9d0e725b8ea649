/*
 * Keeps two page-rendering caches side by side: a native cache holding rendered pages under string
 * keys, and a low-resolution full-page cache. It clears or invalidates both together. Native
 * lookups and removals use one key built from the document UID and page index, so an invalidation
 * hits the same entry a lookup reads. Whole-document invalidation expands to every page index and
 * goes through the per-page path, which also drops the matching low-res entries.
 */
package com.pspdfkit.internal.bitmaps;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.jni.NativePageCache;
import com.pspdfkit.internal.jni.NativePageRenderingConfig;
import com.pspdfkit.internal.model.InternalPdfDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import tasks.EventTypeEnum;

public class PageBitmapCache {

    /**
     * 15 × 1024 × 1024 = 15,728,640 bytes.
     */
    public static final int DEFAULT_MEMORY_CACHE_SIZE_BYTES = 15 * 1024 * 1024;

    private final NativePageCache nativePageCache;

    private final FullPageRenderingCache lowResBitmapCache = new FullPageRenderingCache();

    public PageBitmapCache(final NativePageCache nativePageCache) {
        this.nativePageCache = nativePageCache;
    }

    @NonNull
    public NativePageCache getNativeCacheInstance() {
        return nativePageCache;
    }

    @NonNull
    public FullPageRenderingCache getLowResBitmapCache() {
        return lowResBitmapCache;
    }

    public boolean getPageRenderingFromCache(
            @NonNull final Bitmap bitmap,
            @NonNull final InternalPdfDocument document,
            final int pageIndex,
            @NonNull final NativePageRenderingConfig nativePageRenderingConfig
    ) {
        // Fills the supplied bitmap from the native cache; the boolean is the native lookup's
        // answer for this document-and-page key.
        return nativePageCache.get(bitmap, getPageCacheKey(document.getUid(), pageIndex), nativePageRenderingConfig);
    }

    @NonNull
    public String getPageCacheKey(@NonNull final String documentUid, final int pageIndex) {
        // For UID "abc" and page 3 the key is "d[abc]p[3]_".
        return String.format(Locale.getDefault(), "d[%s]p[%d]_", documentUid, pageIndex);
    }

    public void clear() {
        nativePageCache.clear();
        lowResBitmapCache.clear();
    }

    @NonNull
    public io.reactivex.rxjava3.core.a_2 invalidateForDocument(@NonNull final PdfDocument document) {
        final int pageCount = document.getPageCount();
        final List<Integer> pages = new ArrayList<>(pageCount);
        // Indexes run from 0 to pageCount-1; a document with no pages gives an empty list, so the
        // removal loop has nothing to do.
        for (int i = 0; i < pageCount; i++) {
            pages.add(i);
        }
        return invalidateForPages(document, pages);
    }

    @NonNull
    public io.reactivex.rxjava3.core.a_2 invalidateForPage(@NonNull final PdfDocument document, final int pageIndex) {
        return invalidateForPages(document, Collections.singletonList(pageIndex));
    }

    @NonNull
    public io.reactivex.rxjava3.core.a_2 invalidateForPages(@NonNull final PdfDocument document, @NonNull final Collection<Integer> pageIndexes) {
        return new EventTypeEnum(() -> {
            final String docUid = document.getUid();
            for (int page : pageIndexes) {
                // Uses the same key format as the lookup, so this drops the entry
                // getPageRenderingFromCache would read.
                nativePageCache.remove(getPageCacheKey(docUid, page));
                lowResBitmapCache.invalidateForPage(document, page);
            }
        });
    }

    public synchronized void setMaxMemoryCache(final int maxMemoryCache) {
        this.nativePageCache.setSize(maxMemoryCache);
    }

}
