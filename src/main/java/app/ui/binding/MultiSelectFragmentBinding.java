/*
 * Wraps the multi_select_fragment layout in typed fields for five child views under a LinearLayout
 * root. Both inflate overloads end in bind, which looks up each child by ID. bind either returns
 * an instance with every field set or throws a NullPointerException naming the first ID it could
 * not find. Callers then use the fields directly, with no further lookups or null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.emptyview.EmptyBlockView;
import com.google.android.material.button.MaterialButton;

/**
 * Binds the views of R.layout.multi_select_fragment that its callers use.
 */
public final class MultiSelectFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to LinearLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmptyBlockView emptyBlockView;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final MaterialButton applyBtn;

  /**
   * Private and called only from bind, after all five lookups have returned non-null views.
   */
  private MultiSelectFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ProgressBar progressBar, @NonNull EmptyBlockView emptyBlockView,
      @NonNull LinearLayout llItems, @NonNull MaterialButton applyBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.emptyBlockView = emptyBlockView;
    this.llItems = llItems;
    this.applyBtn = applyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and its layout_ attributes are
    // not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation. The root is attached afterwards
    // by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.multi_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and break on the first null. For example, if emptyBlockView and
    // applyBtn are both missing, the break happens at emptyBlockView, and only that name reaches
    // the message.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.emptyBlockView;
      EmptyBlockView emptyBlockView = ViewBindings.findChildViewById(rootView, id);
      if (emptyBlockView == null) {
        break missingId;
      }

      id = R.id.llItems;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.applyBtn;
      // The result is assigned to MaterialButton, so the view under this ID must be that type or a
      // subclass.
      MaterialButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      return new MultiSelectFragmentBinding((LinearLayout) rootView,
          toolbar, progressBar, emptyBlockView, llItems, applyBtn);
    }
    // getResourceName turns the int ID back into its package:type/entry name so the message is
    // readable. This line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
