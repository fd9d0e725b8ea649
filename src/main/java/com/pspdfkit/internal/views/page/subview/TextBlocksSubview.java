/*
 * Outlines the text areas of the bound page. Rectangles are loaded from the document and drawn as
 * stroked rectangles in view coordinates. loadTextBlocks needs a bound state; it clears the old
 * blocks, fetches the page's text rectangles, wraps each in a TextBlock and hands the list to
 * applyPageTextBlocks. That method stores the list, maps every rectangle to view space through
 * updateView and schedules a redraw. updateView repeats the mapping with the page view's current
 * matrix, and recycle cancels any load and empties the list.
 */
package com.pspdfkit.internal.views.page.subview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.utilities.RxJavaUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.o_2;

import ui.viewtree.l1_2;
import ui.viewtree.w0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import k10.b_2;

import l10.c_2;

import o10.h_2;

import x10.e_2;

public final class TextBlocksSubview extends PageView.Subview {
    private static final String LOG_TAG = "PSPDF.TextBlocksSubview";
    @NonNull
    private static final Paint debugPaint;
    @NonNull
    private List<TextBlock> pageTextBlocks = new ArrayList();
    @NonNull
    private Matrix pageToViewMatrix = new Matrix();
    @Nullable
    private c_2 textBlocksDisposable;

    public class TextBlock {
        @NonNull
        private final RectF pageTextBlock;
        @NonNull
        private final RectF pageTextBlockDrawRect;

        public TextBlock(@NonNull RectF rectF) {
            // The given rectangle is stored as is, not copied.
            this.pageTextBlock = rectF;
            this.pageTextBlockDrawRect = new RectF();
        }

        private void draw(@NonNull Canvas canvas) {
            canvas.drawRect(this.pageTextBlockDrawRect, TextBlocksSubview.debugPaint);
        }

        private void updateView() {
            TransformationUtils.convertPdfRectToViewRect(this.pageTextBlock, this.pageTextBlockDrawRect, TextBlocksSubview.this.pageToViewMatrix);
        }
    }

    static {
        Paint paint = new Paint();
        debugPaint = paint;
        // Stroke style outlines each block, so the text beneath stays visible.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-65536);
    }

    public TextBlocksSubview(@NonNull PageView pageView) {
        super(pageView);
    }

    private List<TextBlock> buildTextBlocks(List<RectF> list) {
        ArrayList arrayList = new ArrayList();
        for (RectF rectF : list) {
            arrayList.add(new TextBlock(rectF));
        }
        return arrayList;
    }

    private void handleLoadError(@NonNull Throwable error) {
        PdfLog.e(LOG_TAG, error, "Could not load text information of a page.", new Object[0]);
        // After a failure the list stays empty, so draw returns false.
        this.pageTextBlocks.clear();
    }

    private static o_2<RectF> getPageTextBlocks(@NonNull final InternalPdfDocument internalPdfDocument, final int i) {
        // getPageTextRects runs only when this supplier is invoked, not when getPageTextBlocks is
        // called.
        h_2 supplier = () -> loadPageTextRects(internalPdfDocument, i);
        return new e_2<>(supplier);
    }

    private void applyPageTextBlocks(@NonNull List<TextBlock> list) {
        // Assigned before updateView because updateView returns early on an empty list.
        this.pageTextBlocks = list;
        updateView();
        View pageView = this.pageView;
        WeakHashMap<View, l1_2> viewAnimators = w0_2.a;
        // Schedules a redraw on the next animation frame instead of drawing right away.
        pageView.postInvalidateOnAnimation();
    }

    private static o_2 loadPageTextRects(InternalPdfDocument internalPdfDocument, int i) throws Throwable {
        return o_2.g(internalPdfDocument.getPageTextRects(i));
    }

    @Override // com.pspdfkit.internal.views.page.PageView.Subview
    public boolean draw(@NonNull Canvas canvas) {
        if (this.pageTextBlocks.isEmpty()) {
            return false;
        }
        for (TextBlock textBlock : this.pageTextBlocks) {
            textBlock.draw(canvas);
        }
        return true;
    }

    public void loadTextBlocks() {
        if (this.state != null) {
            // Cleared at once so rectangles from a previous page are not drawn while the new ones
            // load.
            this.pageTextBlocks.clear();
            this.textBlocksDisposable = RxJavaUtils.safelyDispose(this.textBlocksDisposable);
            // Rectangles are collected into one list, wrapped by buildTextBlocks, and the outcome
            // goes to applyPageTextBlocks or handleLoadError. The document supplies the scheduler
            // used for the work.
            this.textBlocksDisposable = getPageTextBlocks(this.state.getDocument(), this.state.getPageIndex()).r().k(this::buildTextBlocks).p(this.state.getDocument().getMetadataScheduler(3)).l(b_2.a()).n(this::applyPageTextBlocks, this::handleLoadError);
            return;
        }
        // Reached when the view was never bound or was already recycled.
        throw new IllegalStateException("Trying to load text blocks in TextBlocksSubview while the State is not initialized, meaning that the view was never bound to the page, or already recycled.");
    }

    @Override // com.pspdfkit.internal.views.page.PageView.Subview
    public void recycle() {
        super.recycle();
        this.textBlocksDisposable = RxJavaUtils.safelyDispose(this.textBlocksDisposable);
        this.pageTextBlocks.clear();
    }

    @Override // com.pspdfkit.internal.views.page.PageView.Subview
    public void updateView() {
        // The matrix is not refreshed while the list is empty, which is why applyPageTextBlocks
        // calls this after storing the blocks.
        if (this.pageTextBlocks.isEmpty()) {
            return;
        }
        // The current page-view transformation replaces the field before each block recomputes its
        // draw rectangle.
        this.pageToViewMatrix = this.pageView.getPdfToPageViewTransformation();
        for (TextBlock textBlock : this.pageTextBlocks) {
            textBlock.updateView();
        }
    }
}
