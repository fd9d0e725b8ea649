/*
 * Binds the activity_mbinstantpdf layout, whose root is a PSPDFKit PdfFocusRelativeLayout, to four
 * typed child views: an ImageButton, two FrameLayouts and a PdfThumbnailBar. inflate builds the
 * layout and passes its root to bind. bind resolves each child by ID, throws a
 * NullPointerException naming the first missing one, and otherwise calls the constructor. Some
 * field names differ from the IDs they are read from, so look at bind when matching fields to the
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import com.pspdfkit.ui.PdfFocusRelativeLayout;
import com.pspdfkit.ui.PdfThumbnailBar;

/**
 * Binds the views of R.layout.activity_mbinstantpdf that its callers use.
 */
public final class PdfInstantBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to PdfFocusRelativeLayout, so the layout's root must
   * be that type.
   */
  @NonNull
  private final PdfFocusRelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout leftButtonContainer;

  @NonNull
  public final FrameLayout pspdfActivityFragmentContainer;

  @NonNull
  public final PdfThumbnailBar pspdfActivityThumbnailBar;

  /**
   * Public, so instances can also be built outside bind. The arguments are stored as given.
   */
  public PdfInstantBinding(@NonNull PdfFocusRelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull FrameLayout leftButtonContainer,
      @NonNull FrameLayout pspdfActivityFragmentContainer,
      @NonNull PdfThumbnailBar pspdfActivityThumbnailBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.leftButtonContainer = leftButtonContainer;
    this.pspdfActivityFragmentContainer = pspdfActivityFragmentContainer;
    this.pspdfActivityThumbnailBar = pspdfActivityThumbnailBar;
  }

  @Override
  @NonNull
  public PdfFocusRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfInstantBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfInstantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. Passing attachToParent as
    // true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.activity_mbinstantpdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfInstantBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the error path below, with id still holding the ID that failed.
    missingId: {
      // The field closeButton is read from R.id.pdfInstantCloseButton, and leftButtonContainer
      // from R.id.pdfInstantLeftButtonContainer. Renaming either ID means changing these lines,
      // not the field names.
      id = R.id.pdfInstantCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pdfInstantLeftButtonContainer;
      FrameLayout leftButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonContainer == null) {
        break missingId;
      }

      // The pspdf__ IDs are resolved through the app's R class like the others. A layout without
      // them fails here with the error below.
      id = R.id.pspdf__activity_fragment_container;
      FrameLayout pspdfActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (pspdfActivityFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pspdf__activity_thumbnail_bar;
      PdfThumbnailBar pspdfActivityThumbnailBar = ViewBindings.findChildViewById(rootView, id);
      if (pspdfActivityThumbnailBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a PdfFocusRelativeLayout.
      return new PdfInstantBinding((PdfFocusRelativeLayout) rootView,
          closeButton, leftButtonContainer, pspdfActivityFragmentContainer,
          pspdfActivityThumbnailBar);
    }
    // For example, a missing thumbnail bar leaves id at R.id.pspdf__activity_thumbnail_bar, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
