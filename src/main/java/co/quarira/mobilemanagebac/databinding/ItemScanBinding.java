/*
 * Exposes the item_scan layout: a FrameLayout root holding a CheckableImageView and a number
 * label. inflate builds the views and calls bind, which looks up the image first and the number
 * second. The first absent id is reported by resource name in a NullPointerException. Otherwise
 * both views and the root go to the private constructor.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.ui.CheckableImageView;

public final class ItemScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A project view type from the ui package; bind only locates it and sets nothing on it.
   */
  @NonNull
  public final CheckableImageView itemScanImage;

  @NonNull
  public final AppCompatTextView itemScanNumber;

  private ItemScanBinding(@NonNull FrameLayout rootView,
      @NonNull CheckableImageView itemScanImage, @NonNull AppCompatTextView itemScanNumber) {
    this.rootView = rootView;
    this.itemScanImage = itemScanImage;
    this.itemScanNumber = itemScanNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; the root is attached with addView afterwards, which
   * needs a non-null parent.
   */
  @NonNull
  public static ItemScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If both children are missing, the error names itemScanImage, because it is checked first.
    missingId: {
      id = R.id.itemScanImage;
      CheckableImageView itemScanImage = rootView.findViewById(id);
      if (itemScanImage == null) {
        break missingId;
      }

      id = R.id.itemScanNumber;
      AppCompatTextView itemScanNumber = rootView.findViewById(id);
      if (itemScanNumber == null) {
        break missingId;
      }

      // The root must be a FrameLayout; other types throw ClassCastException here.
      return new ItemScanBinding((FrameLayout) rootView, itemScanImage, itemScanNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
