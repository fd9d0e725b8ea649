/*
 * Holds a LinearLayout root with tvLabel, a SwitchCompat and a nested FilterSheetBinding kept as
 * rowInfo; the caller supplies all of them.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

public final class SettingsRowBinding implements ViewBinding {
  /**
   * Public, so the root can be read directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FilterSheetBinding rowInfo;

  @NonNull
  public final SwitchCompat switchToggle;

  @NonNull
  public final TextView tvLabel;

  public SettingsRowBinding(@NonNull LinearLayout rootView, @NonNull FilterSheetBinding rowInfo,
      @NonNull SwitchCompat switchToggle, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.rowInfo = rowInfo;
    this.switchToggle = switchToggle;
    this.tvLabel = tvLabel;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
