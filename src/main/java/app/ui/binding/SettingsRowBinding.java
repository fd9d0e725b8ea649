package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

/**
 * rowInfo is a nested FilterSheetBinding, not a view.
 */
public final class SettingsRowBinding implements r8.a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FilterSheetBinding rowInfo;

  @NonNull
  public final SwitchCompat switchToggle;

  @NonNull
  public final TextView tvLabel;

  /**
   * Arguments are stored as given, with no checks.
   */
  public SettingsRowBinding(@NonNull LinearLayout rootView, @NonNull FilterSheetBinding rowInfo,
      @NonNull SwitchCompat switchToggle, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.rowInfo = rowInfo;
    this.switchToggle = switchToggle;
    this.tvLabel = tvLabel;
  }
}
