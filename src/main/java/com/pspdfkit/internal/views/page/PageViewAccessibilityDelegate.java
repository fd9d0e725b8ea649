/*
 * Exposes one PDF page to accessibility services. It tags events with the page view class,
 * advertises forward and backward scroll actions only when a neighbouring page exists, and adds
 * the page's text to populated events. It carries out those scroll actions by moving the document
 * view. Current page and page count are read from the document view on every call, while the
 * document and page index stay fixed from construction.
 */
package com.pspdfkit.internal.views.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.utils.PdfLog;

import ui.viewtree.a_2;

import java.util.concurrent.locks.Lock;

import k4.h_2;

public class PageViewAccessibilityDelegate extends a_2 {

    private final DocumentView documentView;
    private final InternalPdfDocument document;
    private final int pageIndex;
    private static final String LOG_TAG = "PSPDF.PVAccessibilityDel";

    public PageViewAccessibilityDelegate(DocumentView documentView, InternalPdfDocument document, int pageIndex) {
        this.documentView = documentView;
        this.document = document;
        this.pageIndex = pageIndex;
    }

    private int getPage() {
        return documentView.getPage();
    }

    private int getPageCount() {
        return documentView.getPageCount();
    }

    @Override
    public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(PageView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull h_2 info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.k(DocumentView.class.getName());

        info.r(getPageCount() > 1);

        // Forward needs a later page: with 5 pages, pages 0 to 3 qualify but page 4 does not, and
        // a negative page gets neither action.
        if (getPage() >= 0 && getPage() < getPageCount() - 1) {
            info.a(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        }

        // Backward needs an earlier page, so page 0 is excluded and out-of-range pages fail the
        // upper bound.
        if (getPage() > 0 && getPage() < getPageCount()) {
            info.a(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);

        PdfLog.d(LOG_TAG, "[POPULATE] %s", event.toString());
        Lock documentLock = document.getDocumentLock();
        // tryLock returns at once instead of blocking; if another thread holds the document lock,
        // the event is sent without page text.
        if (!documentLock.tryLock()) return;
        try {
            String text = document.getPageText(pageIndex);
            // Null or empty text is skipped, so no blank entry is added.
            if (!TextUtils.isEmpty(text)) {
                event.getText().add(text);
            }
        } finally {
            documentLock.unlock();
        }
    }

    @Override
    public boolean performAccessibilityAction(@NonNull View host, int action, @Nullable Bundle args) {
        // The base delegate gets the first chance, and only actions it does not handle fall
        // through.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }

        switch (action) {
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                // These are the same bounds as in the node info, checked again because the page
                // may have changed since the node was built.
                if (getPage() >= 0 && getPage() < getPageCount() - 1) {
                    documentView.gotoNextPage(true);
                    return true;
                }
                break;
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                if (getPage() > 0 && getPage() < getPageCount()) {
                    documentView.gotoPreviousPage(true);
                    return true;
                }
                break;
        }

        // Reached for unknown actions, or when there is no neighbouring page to scroll to.
        return false;
    }
}
