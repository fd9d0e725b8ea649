/*
 * Binds the overlay views from a root that is already inflated and must be a FrameLayout. Only
 * bind is offered, so the caller inflates the overlay itself and passes its root in. bind finds
 * each view beneath the root in a fixed order and throws on the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;

/**
 * Binds the image viewer's overlay (R.layout.image_gallery_overlay): its toolbar, the share and
 * download buttons, the image title and the download spinner.
 */
public final class ImageGalleryOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is an androidx Toolbar, so the view with this id must be of that class for the lookup's
   * assignment to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout flMenuShare;

  @NonNull
  public final FrameLayout flMenuDownload;

  @NonNull
  public final TextView galleryImageTitle;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * The constructor is private; bind creates the binding once all five views have been found.
   */
  private ImageGalleryOverlayBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout flMenuShare, @NonNull FrameLayout flMenuDownload,
      @NonNull TextView galleryImageTitle, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.flMenuShare = flMenuShare;
    this.flMenuDownload = flMenuDownload;
    this.galleryImageTitle = galleryImageTitle;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGalleryOverlayBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id set to the missing view. For example, a
    // missing flMenuDownload is reported, and galleryImageTitle and loadingProgressBar are never
    // searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.flMenuShare;
      FrameLayout flMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (flMenuShare == null) {
        break missingId;
      }

      id = R.id.flMenuDownload;
      FrameLayout flMenuDownload = ViewBindings.findChildViewById(rootView, id);
      if (flMenuDownload == null) {
        break missingId;
      }

      id = R.id.galleryImageTitle;
      TextView galleryImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageTitle == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // The cast requires the overlay's root to be a FrameLayout.
      return new ImageGalleryOverlayBinding((FrameLayout) rootView, toolbar, flMenuShare,
          flMenuDownload, galleryImageTitle, loadingProgressBar);
    }
    // The full resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
