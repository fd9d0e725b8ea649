// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.document;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows the current page of a document as a blank sheet of the page's proportions (nothing is
 * rendered) and reports taps and long presses on it with their page position.
 */
public class DocumentView extends View {

    /** Told of any touch on the document. */
    public interface OnDocumentInteractionListener {
        void onDocumentInteraction();
    }

    /** Told of taps and long presses on a page, with the position in page points. */
    public interface PageGestureListener {
        boolean onPageTap(int pageIndex, MotionEvent event, PointF pagePosition);

        boolean onPageLongPress(int pageIndex, MotionEvent event, PointF pagePosition);
    }

    private final Paint pagePaint = new Paint();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final GestureDetector gestureDetector;
    private final RectF pageRect = new RectF();
    private PdfDocument document;
    private int pageIndex;
    private PageGestureListener pageGestureListener;

    public DocumentView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        pagePaint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return pageGestureListener != null && pageGestureListener.onPageTap(pageIndex, e, toPagePosition(e));
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (pageGestureListener != null) {
                    pageGestureListener.onPageLongPress(pageIndex, e, toPagePosition(e));
                }
            }
        });
    }

    public void setDocument(PdfDocument document) {
        this.document = document;
        invalidate();
    }

    public PdfDocument getDocument() {
        return document;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        invalidate();
    }

    public void setPageGestureListener(PageGestureListener listener) {
        this.pageGestureListener = listener;
    }

    /** Registers any of the viewer's listeners with this view. */
    public void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** The registered listeners of the given type. */
    public <T> List<T> getListeners(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object listener : listeners) {
            if (type.isInstance(listener)) {
                result.add(type.cast(listener));
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (OnDocumentInteractionListener listener : getListeners(OnDocumentInteractionListener.class)) {
            listener.onDocumentInteraction();
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (document == null || document.getPageCount() == 0) {
            return;
        }
        Size size = document.getPageSize(pageIndex);
        float scale = Math.min(getWidth() / size.width, getHeight() / size.height);
        float width = size.width * scale;
        float height = size.height * scale;
        pageRect.set((getWidth() - width) / 2f, (getHeight() - height) / 2f,
                (getWidth() + width) / 2f, (getHeight() + height) / 2f);
        canvas.drawRect(pageRect, pagePaint);
    }

    private PointF toPagePosition(MotionEvent event) {
        if (document == null || pageRect.isEmpty()) {
            return null;
        }
        Size size = document.getPageSize(pageIndex);
        float x = (event.getX() - pageRect.left) / pageRect.width() * size.width;
        float y = (pageRect.bottom - event.getY()) / pageRect.height() * size.height;
        return new PointF(x, y);
    }

    /** Redraws the page. */
    public static void c(DocumentView view) {
        view.invalidate();
    }
}
