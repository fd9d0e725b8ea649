/*
 * Binds the image, title and message views of empty_block_view. bind looks them up in that order,
 * keeps the given root as an uncast View, and throws with the resource name of the first ID not
 * found. The inflate overloads load the layout and pass its root to bind.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds R.layout.empty_block_view, which its custom view inflates into itself; bind() takes that view.
 */
public final class EmptyBlockViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Required like the two texts; a layout without ivEmptyImage makes bind throw before the texts
   * are checked.
   */
  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView emptyMessage;

  private EmptyBlockViewBinding(@NonNull View rootView, @NonNull ImageView ivEmptyImage,
      @NonNull TextView emptyTitle, @NonNull TextView emptyMessage) {
    this.rootView = rootView;
    this.ivEmptyImage = ivEmptyImage;
    this.emptyTitle = emptyTitle;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBlockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the returned view the layout root passed to bind, not parent. Attaching
    // is then done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBlockViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivEmptyImage;
      ImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // No cast here, so the root may be any View type.
      return new EmptyBlockViewBinding(rootView, ivEmptyImage, emptyTitle, emptyMessage);
    }
    // Only reached after a break. With ivEmptyImage and emptyTitle found but emptyMessage absent,
    // id is R.id.emptyMessage and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
