/*
 * Holds the views of activity_main: a loading ProgressBar and two FrameLayout containers,
 * reactRoot and tlRoot, under a FrameLayout root. inflate creates the tree and hands it to bind.
 * bind resolves the three ids in order and builds the holder, or throws NullPointerException
 * naming the first id it could not find.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final FrameLayout reactRoot;

  @NonNull
  public final FrameLayout tlRoot;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull FrameLayout reactRoot,
      @NonNull FrameLayout tlRoot) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.reactRoot = reactRoot;
    this.tlRoot = tlRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true with a null parent fails in addView. The one-argument inflate avoids
    // this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run loadingProgressBar, then reactRoot, then tlRoot. If several views are
    // missing, only the first one is reported.
    missingId: {
      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.reactRoot;
      FrameLayout reactRoot = rootView.findViewById(id);
      if (reactRoot == null) {
        break missingId;
      }

      id = R.id.tlRoot;
      FrameLayout tlRoot = rootView.findViewById(id);
      if (tlRoot == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a FrameLayout, matching the root of
      // activity_main.
      return new ActivityMainBinding((FrameLayout) rootView, loadingProgressBar, reactRoot, tlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
