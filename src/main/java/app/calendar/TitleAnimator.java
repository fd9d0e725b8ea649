/*
 * Shows a calendar title in a TextView, either at once or with a two-phase animation: the old
 * label fades out while sliding away, then the new label slides in from the opposite side and
 * fades back in. Orientation 1 slides along X, and any other value slides along Y. Each call
 * cancels a running animation, resets offset and opacity, records the index, and stores the day as
 * currentDay. The next animated call compares its day with currentDay to choose the slide
 * direction.
 */
package app.calendar;

import android.animation.Animator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.labels.LabelProvider;

import titles.DefaultTitleFormatter;

public final class TitleAnimator {

  public final TextView titleView;
  public final DecelerateInterpolator interpolator;
  public final int animDuration;
  public final int halfDuration;
  public final int slideOffset;
  public LabelProvider titleFormatter = new DefaultTitleFormatter(0);

  public int orientation;

  public long index;
  public CalendarEventItem2 currentDay;

  public TitleAnimator(TextView titleView) {
    this.titleView = titleView;
    Resources res = titleView.getResources();
    this.orientation = 0;
    this.interpolator = new DecelerateInterpolator(2f);
    this.animDuration = 400;
    // Half of the platform short animation time, used as the length of each of the two phases.
    this.halfDuration = res.getInteger(android.R.integer.config_shortAnimTime) / 2;
    this.slideOffset =
      (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
    this.index = 0;
    this.currentDay = null;
  }

  public final void updateTitle(long newIndex, final CalendarEventItem2 day, final boolean animate) {
    final TextView view = titleView;

    // Setup properties
    view.animate().cancel();
    // Resetting offset and opacity first keeps a cancelled animation from leaving the title
    // shifted or faded.
    applyOffset(view, 0);
    view.setAlpha(1f);
    index = newIndex;

    final CharSequence label = titleFormatter.formatLabel(day);
    if (!animate) {
      view.setText(label);
    } else {
      // Slide away from the side the new day comes from
      int dir = currentDay.date.isBefore(day.date) ? 1 : -1;
      // Example: a later day gives dir 1, so the old label moves to -slideOffset and the new one
      // starts at +slideOffset before settling at 0.
      final int offset = slideOffset * dir;
      ViewPropertyAnimator animator = view.animate();
      if (orientation == 1) {
        animator.translationX(offset * -1);
      } else {
        animator.translationY(offset * -1);
      }
      animator
          .alpha(0f)
          .setDuration(halfDuration)
          .setInterpolator(interpolator)
          .setListener(
              new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                  // The text is swapped only after the fade-out ends, then the view jumps to the
                  // opposite side and animates back to rest.
                  view.setText(label);
                  applyOffset(view, offset);
                  ViewPropertyAnimator endAnimator = view.animate();
                  if (orientation == 1) {
                    endAnimator.translationX(0f);
                  } else {
                    endAnimator.translationY(0f);
                  }
                  endAnimator
                      .alpha(1f)
                      .setDuration(halfDuration)
                      .setInterpolator(interpolator)
                      .setListener(new SimpleAnimatorListener())
                      .start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                  // A cancel, such as from a new updateTitle call, puts the title back at rest and
                  // fully opaque.
                  applyOffset(view, 0);
                  view.setAlpha(1f);
                }
              })
          .start();
    }
    // Stored on both paths so the next animated call has a previous day.
    currentDay = day;
  }

  /**
   * Sets the translation on the axis chosen by orientation, matching the axis the animations use.
   */
  public final void applyOffset(TextView view, int newOffset) {
    if (orientation == 1) {
      view.setTranslationX(newOffset);
    } else {
      view.setTranslationY(newOffset);
    }
  }
}
