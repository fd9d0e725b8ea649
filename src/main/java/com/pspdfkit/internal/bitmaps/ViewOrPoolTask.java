/*
 * Runs one of two deferred actions chosen by taskType: either returning a bitmap to a BitmapPool
 * or applying a list to a DocumentView.
 */
package com.pspdfkit.internal.bitmaps;

import android.graphics.Bitmap;

import com.pspdfkit.internal.views.document.DocumentView;

import java.util.List;

import actions.ActionTask;

public final class ViewOrPoolTask implements ActionTask {

  public final int taskType;

  public final Object target;
  public final Object argument;

  public ViewOrPoolTask(final int taskType,
      final Object target,
      final Object argument) {
    this.taskType = taskType;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    // Only 0 selects the bitmap release; every other value casts target to DocumentView and
    // argument to List.
    switch (this.taskType) {
      case 0: {
        BitmapPool.releaseBitmap((BitmapPool) target, (Bitmap) argument);
        break;
      }
      default: {
        DocumentView.applyListToView((List) argument, (DocumentView) target);
        break;
      }
    }
  }
}
