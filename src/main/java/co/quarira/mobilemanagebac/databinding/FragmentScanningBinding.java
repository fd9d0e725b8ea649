/*
 * Binds the document scanning layout, whose root is a ConstraintLayout that is also exposed as
 * captureActivityRoot. The other views are a capture button, a focus indicator from the scanning
 * SDK, a fragment container, a title, a toolbar and a guidance text. inflate passes the new tree
 * to bind. bind casts the root and then checks six ids in order, throwing on the first one absent.
 * A successful result therefore holds every view non-null.
 */
package co.quarira.mobilemanagebac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import co.quarira.mobilemanagebac.R;

import com.thegrizzlylabs.geniusscan.sdk.camera.DefaultFocusIndicator;

public final class FragmentScanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view again; bind passes the same reference for this and rootView.
   */
  @NonNull
  public final ConstraintLayout captureActivityRoot;

  @NonNull
  public final ImageButton scanningCaptureButton;

  /**
   * The focus indicator class comes from the scanning SDK's camera package; a view with this id of
   * any other class fails the cast inside findViewById.
   */
  @NonNull
  public final DefaultFocusIndicator scanningFocusIndicator;

  @NonNull
  public final FragmentContainerView scanningFragment;

  @NonNull
  public final AppCompatTextView scanningTitle;

  @NonNull
  public final Toolbar scanningToolbar;

  @NonNull
  public final TextView scanningUserGuidance;

  /**
   * Reached only from bind, so every argument has already been checked.
   */
  private FragmentScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout captureActivityRoot,
      @NonNull ImageButton scanningCaptureButton,
      @NonNull DefaultFocusIndicator scanningFocusIndicator,
      @NonNull FragmentContainerView scanningFragment,
      @NonNull AppCompatTextView scanningTitle, @NonNull Toolbar scanningToolbar,
      @NonNull TextView scanningUserGuidance) {
    this.rootView = rootView;
    this.captureActivityRoot = captureActivityRoot;
    this.scanningCaptureButton = scanningCaptureButton;
    this.scanningFocusIndicator = scanningFocusIndicator;
    this.scanningFragment = scanningFragment;
    this.scanningTitle = scanningTitle;
    this.scanningToolbar = scanningToolbar;
    this.scanningUserGuidance = scanningUserGuidance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, while attaching stays under the
    // attachToParent flag; a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.fragment_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned, which is allowed because no break can happen
      // ahead of the next assignment. A non-ConstraintLayout root throws ClassCastException before
      // any lookup.
      ConstraintLayout captureActivityRoot = (ConstraintLayout) rootView;

      // From here on, the six lookups run in this order, and the first null decides the reported
      // id; for example, with the toolbar and guidance both missing, the toolbar is named.
      id = R.id.scanningCaptureButton;
      ImageButton scanningCaptureButton = rootView.findViewById(id);
      if (scanningCaptureButton == null) {
        break missingId;
      }

      id = R.id.scanning_focus_indicator;
      DefaultFocusIndicator scanningFocusIndicator = rootView.findViewById(id);
      if (scanningFocusIndicator == null) {
        break missingId;
      }

      id = R.id.scanningFragment;
      FragmentContainerView scanningFragment = rootView.findViewById(id);
      if (scanningFragment == null) {
        break missingId;
      }

      id = R.id.scanningTitle;
      AppCompatTextView scanningTitle = rootView.findViewById(id);
      if (scanningTitle == null) {
        break missingId;
      }

      id = R.id.scanning_toolbar;
      Toolbar scanningToolbar = rootView.findViewById(id);
      if (scanningToolbar == null) {
        break missingId;
      }

      id = R.id.scanningUserGuidance;
      TextView scanningUserGuidance = rootView.findViewById(id);
      if (scanningUserGuidance == null) {
        break missingId;
      }

      // rootView and captureActivityRoot are the same object, cast twice.
      return new FragmentScanningBinding((ConstraintLayout) rootView, captureActivityRoot,
          scanningCaptureButton, scanningFocusIndicator, scanningFragment, scanningTitle,
          scanningToolbar, scanningUserGuidance);
    }
    // Resolves the numeric id of the failing lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
