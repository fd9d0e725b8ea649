/*
 * Binds the report_fragment layout under a LinearLayout root to six typed children, among them an
 * AutoCompleteTextView, an EditText and a MaterialButton. inflate builds the layout and passes its
 * root to bind. bind looks up each child by ID in a fixed order. It either builds the instance
 * through the private constructor or throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the views of R.layout.report_fragment that its callers use.
 */
public final class ReportFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so any other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final AutoCompleteTextView acCategory;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final MaterialButton btnAdd;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private ReportFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull NestedScrollView nsvContent, @NonNull TextInputLayout tilCategory,
      @NonNull AutoCompleteTextView acCategory, @NonNull EditText etComment,
      @NonNull MaterialButton btnAdd) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nsvContent = nsvContent;
    this.tilCategory = tilCategory;
    this.acCategory = acCategory;
    this.etComment = etComment;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and its layout_ attributes are
    // not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies LayoutParams. The addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.report_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block, with id left on that ID. The later lookups
    // are skipped, so only one missing view is reported per call.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tilCategory;
      TextInputLayout tilCategory = ViewBindings.findChildViewById(rootView, id);
      if (tilCategory == null) {
        break missingId;
      }

      id = R.id.acCategory;
      // Looked up from the root like the other views, so this view is found even if it sits inside
      // the TextInputLayout found just above.
      AutoCompleteTextView acCategory = ViewBindings.findChildViewById(rootView, id);
      if (acCategory == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ReportFragmentBinding((LinearLayout) rootView,
          toolbar, nsvContent, tilCategory, acCategory, etComment, btnAdd);
    }
    // For example, if etComment is absent, id holds R.id.etComment when this runs, and the message
    // ends with its package:id/etComment resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
