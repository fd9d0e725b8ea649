package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.customviews.tagview.ui.TagView;
import co.quarira.mobilemanagebac.databinding.DividerBinding;

/**
 * Binds the views of R.layout.todo_item that its callers use.
 */
public final class TodoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvStudentTitle;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TagView tagView;

  /**
   * Holds the binding of the included divider layout rather than a plain view, so the divider's
   * own children are reached through it.
   */
  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final Barrier barrierBottom;

  private TodoItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView tvTitle, @NonNull TextView tvStudentTitle, @NonNull EditText etTitle,
      @NonNull ImageView ivAction, @NonNull TagView tagView, @NonNull DividerBinding divider,
      @NonNull TextView tvCancel, @NonNull TextView tvAdd, @NonNull Barrier barrierBottom) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvTitle = tvTitle;
    this.tvStudentTitle = tvStudentTitle;
    this.etTitle = etTitle;
    this.ivAction = ivAction;
    this.tagView = tagView;
    this.divider = divider;
    this.tvCancel = tvCancel;
    this.tvAdd = tvAdd;
    this.barrierBottom = barrierBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps the parent's layout params on the
    // root, yet still returns the root itself rather than the parent. A true attachToParent needs
    // a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.todo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this block on the first null, skipping the remaining lookups and
    // the constructor. The end of the block is reached only when all ten views are present.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvStudentTitle;
      TextView tvStudentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentTitle == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The divider's root view is bound again so that DividerBinding can reach the children of
      // the included layout.
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      // The cast needs the passed view to be the layout's ConstraintLayout root; any other root
      // type fails here with a ClassCastException.
      return new TodoItemBinding((ConstraintLayout) rootView,
          checkBox, tvTitle, tvStudentTitle, etTitle, ivAction, tagView, binding_divider, tvCancel,
          tvAdd, barrierBottom);
    }
    // getResourceName gives the full package:type/entry name, so a layout missing tvAdd reports an
    // ID ending in id/tvAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
