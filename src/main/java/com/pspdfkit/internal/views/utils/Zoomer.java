/*
 * Animates a document zoom over time by repeatedly feeding incremental scale factors to the layout
 * manager around a fixed focus point. Either performZoom overload records the start, target, focus
 * and duration, calls onScaleBegin and then schedules postZoom on the view's animation loop, or
 * runs it at once when the duration is not positive. Each postZoom step computes progress from the
 * recorded times, applies the scale change since the previous step, and reposts itself every 8 ms
 * until progress reaches 1, when it lands on the target and calls onScaleEnd. All steps share the
 * mutable fields below, so only one zoom runs at a time.
 */
package com.pspdfkit.internal.views.utils;

import android.graphics.RectF;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.AnimationMath;

import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.views.document.manager.LayoutManager;

/**
 * Animates zooming of a {@link DocumentView} by driving the scale callbacks of its {@link LayoutManager}.
 */
public class Zoomer {

  private final DocumentView documentView;

  private final LayoutManager layoutManager;

  /**
   * Cleared by interrupt or on completion; a runnable that is still posted checks this flag and
   * then does nothing.
   */
  private boolean isRunning = false;

  private float focusX, focusY;

  private long zoomDuration;

  /**
   * Scale that was last applied to the layout manager, needed because onScale takes a ratio rather
   * than an absolute scale.
   */
  private float currentScale;

  private float startScale;

  private float targetScale;

  private Runnable zoomRunnable;

  private long zoomStartTime;

  private long zoomCurrentTime;

  public Zoomer(final DocumentView documentView, final LayoutManager layoutManager) {
    this.documentView = documentView;
    this.layoutManager = layoutManager;
  }

  /**
   * Helper method to step zooming by one frame.
   */
  public static void stepZoom(final Zoomer zoomer) {
    zoomer.postZoom();
  }

  /**
   * Helper method to calculate zoom pivot position.
   *
   * @param outerStart Start coordinate of the first range.
   * @param outerEnd End coordinate of the first range.
   * @param innerStart Start coordinate of the second range.
   * @param innerEnd End coordinate of the second range.
   * @return Zoom pivot.
   */
  public static int calculateZoomOutPivot(final int outerStart, final int outerEnd, final int innerStart, final int innerEnd) {
    // The result is the fixed point p for which scaling about p maps the outer range onto the
    // inner one, e.g. outer 50..150 and inner 0..200 give denom -100 and p = (0 - 10000) / -100 =
    // 100. Equal widths give denom 0, meaning a pure shift with no fixed point, so the midpoint of
    // the outer range is used. Integer division truncates.
    final int denom = outerEnd + innerStart - outerStart - innerEnd;
    return (denom != 0) ? (outerEnd * innerStart - outerStart * innerEnd) / denom : (outerStart + outerEnd) / 2;
  }

  /**
   * Post new zooming event.
   */
  private void postZoom() {
    if (!isRunning) {
      return;
    }

    final float zoomProgress;
    if (zoomDuration > 0) {
      // Uses the time stored on the previous step, so the first step always has progress 0.
      zoomProgress = (float)(zoomCurrentTime - zoomStartTime) / zoomDuration;
    } else {
      zoomProgress = 1f;
    }

    if (zoomProgress < 1f) {
      final float scale = AnimationMath.lerp(targetScale, startScale, zoomProgress, startScale);
      // The ratio to the previous scale is passed, e.g. going from 1.0 to 1.5 sends 1.5; a later
      // step to 1.8 sends 1.2.
      layoutManager.onScale(scale / currentScale, focusX, focusY);
      currentScale = scale;
      zoomCurrentTime = AnimationUtils.currentAnimationTimeMillis();
      documentView.postOnAnimationDelayed(zoomRunnable, 8L);
    } else {
      // The final ratio brings the total to exactly targetScale, whatever the last intermediate
      // scale was.
      layoutManager.onScale(targetScale / currentScale, focusX, focusY);
      layoutManager.onScaleEnd(targetScale);
      isRunning = false;
    }
  }

  /**
   * Interrupt current zooming animation.
   */
  public void interrupt() {
    // Only clears the flag; onScaleEnd is not called for an interrupted zoom.
    isRunning = false;
  }

  /**
   * Check if this zoom is finished.
   */
  public boolean isFinished() {
    return !isRunning;
  }

  /**
   * Start zooming to specific scale.
   * @param pivotX In-view X-position of zoom pivot.
   * @param pivotY In-view Y-position of zoom pivot.
   * @param zoomStart Starting zoom scale.
   * @param zoomEnd Ending zoom scale.
   * @param duration Zoom duration [ms].
   */
  public void performZoom(final float pivotX, final float pivotY,
                          final float zoomStart, final float zoomEnd, final long duration) {
    interrupt();
    focusX = pivotX;
    focusY = pivotY;
    currentScale = zoomStart;
    startScale = currentScale;
    targetScale = zoomEnd;
    zoomDuration = duration;
    // onScaleBegin must come before the first onScale, which may run synchronously just below.
    layoutManager.onScaleBegin(zoomStart, pivotX, pivotY);

    zoomCurrentTime = zoomStartTime = AnimationUtils.currentAnimationTimeMillis();
    isRunning = true;
    if(zoomDuration > 0) {
      zoomRunnable = new Runnable() { @Override public void run() { stepZoom(Zoomer.this);} };
      documentView.postOnAnimationDelayed(zoomRunnable, 8L);
    } else {
      postZoom();
    }
  }

  /**
   * Start zooming to specific content area. Will center the content on screen as well as possible
   * by scrolling, and tries to fit the content completely.
   * @param visibleRect Current visible screen area.
   * @param targetRect Document area that needs to be visible.
   * @param zoomStart Starting zoom scale.
   * @param duration Zoom duration [ms].
   */
  public void performZoom(final RectF visibleRect, final RectF targetRect, final float zoomStart, final long duration) {
    interrupt();
    // Fits the target inside the visible area at the current zoom, e.g. visible 1000x800 and
    // target 500x200 give min(2, 4) * zoomStart, clamped to the layout manager's limits.
    targetScale = MathUtils.clamp(Math.min(visibleRect.width() / targetRect.width(), visibleRect.height() / targetRect.height()) * zoomStart, layoutManager.getMinZoomScale(), layoutManager.getMaxZoomScale());
    final float effectiveZoom = targetScale / zoomStart;

    // Expand the target rect so it is centered on the current view.
    final float widthDifference = (visibleRect.width()/effectiveZoom) - targetRect.width();
    final float heightDifference = (visibleRect.height()/effectiveZoom) - targetRect.height();
    // This changes the caller's rect in place. In the example above the width change is 1000/2 -
    // 500 = 0 and the height change is 800/2 - 200 = 200, so top and bottom each move 100 and the
    // rect gets the visible aspect ratio.
    targetRect.left -= widthDifference/2f;
    targetRect.right += widthDifference/2f;
    targetRect.top -= heightDifference/2f;
    targetRect.bottom += heightDifference/2f;

    // The pivot is the point that stays fixed while the grown target rect is scaled onto the
    // visible rect, so the zoom also brings the target to the centre.
    focusX = calculateZoomOutPivot((int)targetRect.left, (int)targetRect.right, (int) visibleRect.left, (int) visibleRect.right);
    focusY = calculateZoomOutPivot((int)targetRect.top, (int)targetRect.bottom, (int) visibleRect.top, (int) visibleRect.bottom);
    currentScale = zoomStart;
    startScale = zoomStart;
    zoomDuration = duration;

    // When the scale would barely change, the zoom is skipped and the code only scrolls by the
    // offset between the two rect centres, reusing the duration as the scroll time.
    if (Math.abs(zoomStart - targetScale) < 0.001f) {
      layoutManager.scrollBy((int)((targetRect.left + targetRect.right)/2 - (visibleRect.left + visibleRect.right)/2), (int)((targetRect.top + targetRect.bottom)/2 - (visibleRect.top + visibleRect.bottom)/2), (int) duration);
      isRunning = false;
      return;
    }

    layoutManager.onScaleBegin(zoomStart, focusX, focusY);

    zoomCurrentTime = zoomStartTime = AnimationUtils.currentAnimationTimeMillis();
    isRunning = true;
    if(zoomDuration > 0) {
      zoomRunnable = new Runnable() { @Override public void run() { stepZoom(Zoomer.this);} };
      documentView.postOnAnimationDelayed(zoomRunnable, 8L);
    } else {
      postZoom();
    }
  }
}
