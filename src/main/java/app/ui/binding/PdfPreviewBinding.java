/*
 * Binds the pdf_preview layout under a FrameLayout root. It exposes six child views plus a nested
 * ActivityMbpdfSearchUiBinding built from the child with ID search. Both inflate overloads pass
 * the inflated root to bind. bind runs seven lookups in order, binds the search child last, and
 * throws a NullPointerException naming the first ID that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.quarira.mobilemanagebac.R;
import co.quarira.mobilemanagebac.databinding.ActivityMbpdfSearchUiBinding;
import com.pspdfkit.ui.PdfThumbnailBar;

/**
 * Binds the views of R.layout.pdf_preview that its callers use.
 */
public final class PdfPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so the layout must have that root
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton pdfviewerCloseButton;

  @NonNull
  public final TextView pdfviewerTitle;

  @NonNull
  public final ImageButton pdfviewerShareButton;

  @NonNull
  public final ImageButton pdfviewerSearchButton;

  @NonNull
  public final PdfThumbnailBar vPdfThumbnailBar;

  @NonNull
  public final FrameLayout pdfSearchViewContainer;

  /**
   * A nested binding rather than a view. It is built in bind from the child with ID search, after
   * every other lookup has succeeded.
   */
  @NonNull
  public final ActivityMbpdfSearchUiBinding search;

  /**
   * Private, so only bind creates instances, and always with non-null arguments.
   */
  private PdfPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton pdfviewerCloseButton, @NonNull TextView pdfviewerTitle,
      @NonNull ImageButton pdfviewerShareButton, @NonNull ImageButton pdfviewerSearchButton,
      @NonNull PdfThumbnailBar vPdfThumbnailBar,
      @NonNull FrameLayout pdfSearchViewContainer, @NonNull ActivityMbpdfSearchUiBinding search) {
    this.rootView = rootView;
    this.pdfviewerCloseButton = pdfviewerCloseButton;
    this.pdfviewerTitle = pdfviewerTitle;
    this.pdfviewerShareButton = pdfviewerShareButton;
    this.pdfviewerSearchButton = pdfviewerSearchButton;
    this.vPdfThumbnailBar = vPdfThumbnailBar;
    this.pdfSearchViewContainer = pdfSearchViewContainer;
    this.search = search;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Passing attachToParent as true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block. The return is reached only when all seven
    // lookups succeed.
    missingId: {
      id = R.id.pdfviewerCloseButton;
      ImageButton pdfviewerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (pdfviewerCloseButton == null) {
        break missingId;
      }

      id = R.id.pdfviewerTitle;
      TextView pdfviewerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pdfviewerTitle == null) {
        break missingId;
      }

      id = R.id.pdfviewerShareButton;
      ImageButton pdfviewerShareButton = ViewBindings.findChildViewById(rootView, id);
      if (pdfviewerShareButton == null) {
        break missingId;
      }

      id = R.id.pdfviewerSearchButton;
      ImageButton pdfviewerSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (pdfviewerSearchButton == null) {
        break missingId;
      }

      id = R.id.vPdfThumbnailBar;
      PdfThumbnailBar vPdfThumbnailBar = ViewBindings.findChildViewById(rootView, id);
      if (vPdfThumbnailBar == null) {
        break missingId;
      }

      id = R.id.pdfSearchViewContainer;
      FrameLayout pdfSearchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfSearchViewContainer == null) {
        break missingId;
      }

      id = R.id.search;
      // Fetched as a plain View because it is handed to ActivityMbpdfSearchUiBinding.bind rather
      // than stored directly.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      // Runs only after the other lookups succeeded, so an exception from this call means every
      // view this method looks up by ID was found.
      ActivityMbpdfSearchUiBinding binding_search = ActivityMbpdfSearchUiBinding.bind(search);

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new PdfPreviewBinding((FrameLayout) rootView,
          pdfviewerCloseButton, pdfviewerTitle, pdfviewerShareButton, pdfviewerSearchButton,
          vPdfThumbnailBar,
          pdfSearchViewContainer, binding_search);
    }
    // For example, if pdfviewerShareButton is absent, id stays at R.id.pdfviewerShareButton, the
    // message ends with its package:id/pdfviewerShareButton name, and the later lookups are not
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
