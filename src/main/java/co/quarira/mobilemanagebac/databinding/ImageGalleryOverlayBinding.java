/*
 * Holds typed references to the views of the image_gallery_overlay layout so callers skip repeated
 * findViewById lookups. inflate builds the view tree and hands its root to bind. bind looks up
 * each required child by id. If any child is absent, bind throws a NullPointerException naming the
 * first id it could not find; otherwise it passes all views to the private constructor. The root
 * must be a FrameLayout, and it is exposed both through getRoot and as galleryImageOverlay, so the
 * two refer to the same object.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

public final class ImageGalleryOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton galleryCloseButton;

  @NonNull
  public final TextView galleryImageIndex;

  /**
   * Same object as rootView; bind fills it from the root itself, not from a child lookup.
   */
  @NonNull
  public final FrameLayout galleryImageOverlay;

  @NonNull
  public final TextView galleryImageTitle;

  @NonNull
  public final FrameLayout galleryLeftButtonContainer;

  @NonNull
  public final FrameLayout galleryRightButtonContainer;

  @NonNull
  public final ImageButton galleryShareButton;

  @NonNull
  public final FrameLayout galleryTitleContainer;

  @NonNull
  public final ConstraintLayout galleryTopFrame;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Private, so instances come only from bind, which has already null-checked every child
   * argument.
   */
  private ImageGalleryOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton galleryCloseButton, @NonNull TextView galleryImageIndex,
      @NonNull FrameLayout galleryImageOverlay, @NonNull TextView galleryImageTitle,
      @NonNull FrameLayout galleryLeftButtonContainer,
      @NonNull FrameLayout galleryRightButtonContainer, @NonNull ImageButton galleryShareButton,
      @NonNull FrameLayout galleryTitleContainer, @NonNull ConstraintLayout galleryTopFrame,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.galleryCloseButton = galleryCloseButton;
    this.galleryImageIndex = galleryImageIndex;
    this.galleryImageOverlay = galleryImageOverlay;
    this.galleryImageTitle = galleryImageTitle;
    this.galleryLeftButtonContainer = galleryLeftButtonContainer;
    this.galleryRightButtonContainer = galleryRightButtonContainer;
    this.galleryShareButton = galleryShareButton;
    this.galleryTitleContainer = galleryTitleContainer;
    this.galleryTopFrame = galleryTopFrame;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ImageGalleryOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root while attachToRoot stays
   * false. Attaching is then done here with addView, so the root reaches bind the same way in both
   * cases. A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ImageGalleryOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_gallery_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. For example, a tree with
   * galleryCloseButton present but galleryImageIndex absent breaks at the second check, and id
   * then holds R.id.galleryImageIndex.
   */
  @NonNull
  public static ImageGalleryOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.galleryCloseButton;
      ImageButton galleryCloseButton = rootView.findViewById(id);
      if (galleryCloseButton == null) {
        break missingId;
      }

      id = R.id.galleryImageIndex;
      TextView galleryImageIndex = rootView.findViewById(id);
      if (galleryImageIndex == null) {
        break missingId;
      }

      // There is no lookup here, because the overlay is the root. A root that is not a FrameLayout
      // throws ClassCastException at this cast rather than the missing-view error.
      FrameLayout galleryImageOverlay = (FrameLayout) rootView;

      id = R.id.galleryImageTitle;
      TextView galleryImageTitle = rootView.findViewById(id);
      if (galleryImageTitle == null) {
        break missingId;
      }

      id = R.id.galleryLeftButtonContainer;
      FrameLayout galleryLeftButtonContainer = rootView.findViewById(id);
      if (galleryLeftButtonContainer == null) {
        break missingId;
      }

      id = R.id.galleryRightButtonContainer;
      FrameLayout galleryRightButtonContainer = rootView.findViewById(id);
      if (galleryRightButtonContainer == null) {
        break missingId;
      }

      id = R.id.galleryShareButton;
      ImageButton galleryShareButton = rootView.findViewById(id);
      if (galleryShareButton == null) {
        break missingId;
      }

      id = R.id.galleryTitleContainer;
      FrameLayout galleryTitleContainer = rootView.findViewById(id);
      if (galleryTitleContainer == null) {
        break missingId;
      }

      id = R.id.galleryTopFrame;
      ConstraintLayout galleryTopFrame = rootView.findViewById(id);
      if (galleryTopFrame == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Reached only when all nine child lookups returned non-null views.
      return new ImageGalleryOverlayBinding((FrameLayout) rootView, galleryCloseButton,
          galleryImageIndex, galleryImageOverlay, galleryImageTitle, galleryLeftButtonContainer,
          galleryRightButtonContainer, galleryShareButton, galleryTitleContainer, galleryTopFrame,
          loadingProgressBar);
    }
    // Turns the numeric id left by the failing check into its package:type/entry resource name, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
