/*
 * Gives typed access to the onboarding screen's views: a skip label, a ViewPager2, a
 * page-indicator frame and an indicator container, and back and next buttons. inflate creates the
 * tree and hands its root to bind. bind looks up the six IDs in declaration order and stops with
 * NullPointerException at the first one absent. Only when all six are found does it cast the root
 * to LinearLayout and build the object, so a partly filled instance never exists.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.quarira.mobilemanagebac.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the views of R.layout.on_boardnig_fragment that its callers use.
 */
public final class OnBoardnigFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout pageIndicator;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MaterialButton btBack;

  @NonNull
  public final MaterialButton btNext;

  private OnBoardnigFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSkip,
      @NonNull ViewPager2 viewPager, @NonNull FrameLayout pageIndicator,
      @NonNull LinearLayout indicatorContainer, @NonNull MaterialButton btBack,
      @NonNull MaterialButton btNext) {
    this.rootView = rootView;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
    this.pageIndicator = pageIndicator;
    this.indicatorContainer = indicatorContainer;
    this.btBack = btBack;
    this.btNext = btNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardnigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardnigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root. The parent only contributes layout
    // params, and adding to it happens by hand when requested.
    View root = inflater.inflate(R.layout.on_boardnig_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardnigFragmentBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so after a break it names the missing view.
    int id;
    // Each null result breaks out of this block to the throw below. Reaching the return means
    // every lookup found its view.
    missingId: {
      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      FrameLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.btBack;
      MaterialButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btNext;
      MaterialButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeed.
      return new OnBoardnigFragmentBinding((LinearLayout) rootView,
          tvSkip, viewPager, pageIndicator, indicatorContainer, btBack, btNext);
    }
    // Converts the integer ID into its resource name, e.g. a missing btNext yields a message
    // ending in "id/btNext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
