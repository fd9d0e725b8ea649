/*
 * Holds a root ViewGroup and three child views typed as plain View: appbar, pagerViewOnQuizzes and
 * vpAssessments. All are passed in by the caller.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class SplitBinding implements ViewBinding {
  @NonNull
  public final View appbar;

  @NonNull
  public final View pagerViewOnQuizzes;

  @NonNull
  public final ViewGroup root;

  @NonNull
  public final View vpAssessments;

  /**
   * root is filled from the fourth argument, rootView, so callers must pass the root in that
   * position.
   */
  public SplitBinding(@NonNull ViewGroup root, @NonNull View appbar,
      @NonNull View pagerViewOnQuizzes, @NonNull ViewGroup rootView, @NonNull View vpAssessments) {
    this.appbar = appbar;
    this.pagerViewOnQuizzes = pagerViewOnQuizzes;
    this.root = rootView;
    this.vpAssessments = vpAssessments;
  }

  @NonNull
  @Override
  public ViewGroup getRoot() {
    return root;
  }
}
