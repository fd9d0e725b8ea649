package com.pspdfkit.internal.ui.dialog.stamps;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.R;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.internal.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A dismissible {@link DialogFragment} with the {@link StampPickerLayout
 * stamp picker UI} in it. It is cancelable and can be dismissed by performing the back action.
 */
public class StampPickerDialog extends AppCompatDialogFragment {

  private static final int DEFAULT_MAX_HEIGHT_DP = 560;
  private static final int DEFAULT_MAX_WIDTH_DP = 480;

  public static final String FRAGMENT_TAG = "com.pspdfkit.ui.dialog.stamps.StampPickerDialog.FRAGMENT_TAG";

  // Save instance constants.
  private static final String STATE_PAGE_INDEX = "STATE_PAGE_INDEX";
  private static final String STATE_TOUCH_POINT = "STATE_TOUCH_POINT";
  private static final String STATE_DATE_SWITCH = "STATE_DATE_SWITCH";
  private static final String STATE_TIME_SWITCH = "STATE_TIME_SWITCH";
  private static final String STATE_STAMPS_LIST = "STATE_STAMPS_LIST";
  private static final String STATE_CUSTOM_STAMP = "STATE_CUSTOM_STAMP";
  private static final String STATE_STAMP_CREATOR_OPEN = "STATE_STAMP_CREATOR_OPEN";

  private StampPickerLayout stampPickerLayout;
  private StampPickerDialogListener listener;

  // Values kept here and applied to the layout when it is created.
  private Boolean timeSwitchState;
  private Boolean dateSwitchState;
  @Nullable private StampPickerItem customStampAnnotation;
  @Nullable private List<StampPickerItem> stampPickerItems;
  @Nullable private PointF touchPoint;
  private boolean customStampCreatorOpen = false;
  private int pageIndex = -1;

  /**
   * The helper method to get the {@link StampPickerDialogListener listener} associated with this dialog.
   *
   * @return The listener or <code>null</code> if it is not set
   */
  public static StampPickerDialogListener getListenerOf(@NonNull StampPickerDialog dialog) {
    return dialog.listener;
  }

  /**
   * The helper method to get the {@link StampPickerLayout stamp picker layout} associated with this dialog.
   *
   * @return The layout or <code>null</code> if it is not set up yet
   */
  public static StampPickerLayout getLayoutOf(@NonNull StampPickerDialog dialog) {
    return dialog.stampPickerLayout;
  }

  public static StampPickerDialog findFragment(@NonNull FragmentManager fm) {
    return (StampPickerDialog) fm.findFragmentByTag(FRAGMENT_TAG);
  }

  /**
   * An existing fragment found under FRAGMENT_TAG is reused, so at most one picker is tracked
   * under that tag.
   */
  private static StampPickerDialog getInstance(@NonNull FragmentManager fm) {
    StampPickerDialog fragment = findFragment(fm);
    if (fragment == null) {
      fragment = new StampPickerDialog();
      fragment.setArguments(new Bundle());
    }
    return fragment;
  }

  private void onRestoreState(@NonNull Bundle savedInstanceState) {
    // A page index of -1 means none was set, matching the field's initial value.
    pageIndex = savedInstanceState.getInt(STATE_PAGE_INDEX, -1);
    touchPoint = savedInstanceState.getParcelable(STATE_TOUCH_POINT);
    customStampAnnotation = savedInstanceState.getParcelable(STATE_CUSTOM_STAMP);
    // Missing booleans read as false, which makes these fields non-null after any restore, so
    // setupDialog always applies them to the layout.
    dateSwitchState = savedInstanceState.getBoolean(STATE_DATE_SWITCH);
    timeSwitchState = savedInstanceState.getBoolean(STATE_TIME_SWITCH);
    stampPickerItems = savedInstanceState.getParcelableArrayList(STATE_STAMPS_LIST);
    customStampCreatorOpen = savedInstanceState.getBoolean(STATE_STAMP_CREATOR_OPEN);
  }

  /**
   * Finds the fragment in the fragment manager and re-applies the listener, which is not saved
   * with the instance state.
   */
  public static StampPickerDialog restore(@NonNull FragmentManager fm, @Nullable StampPickerDialogListener listener) {
    StampPickerDialog dialog = findFragment(fm);
    if (dialog != null) {
      dialog.listener = listener;
    }
    return dialog;
  }

  /**
   * Shows the {@link StampPickerDialog} using the {@link FragmentManager}, reusing an existing
   * instance if there is one.
   *
   * @param fm           The fragment manager to handle the transaction.
   * @param listener     The listener which will notify responses.
   * @return The instance of the shown {@link StampPickerDialog}.
   */
  public static StampPickerDialog show(@NonNull FragmentManager fm, @Nullable StampPickerDialogListener listener) {
    StampPickerDialog dialog = getInstance(fm);

    dialog.listener = listener;
    // The show transaction is skipped when the dialog is already added, so calling show twice only
    // replaces the listener.
    if (!dialog.isAdded()) {
      dialog.show(fm, FRAGMENT_TAG);
    }

    return dialog;
  }

  /**
   * @return The current custom stamp, {@code null} otherwise.
   */
  @Nullable
  public StampPickerItem getCustomStamp() {
    // Before the layout exists, or after it is gone, the stored value is returned instead of the
    // layout's.
    if (stampPickerLayout != null) {
      return stampPickerLayout.getCustomStampAnnotation();
    }

    return customStampAnnotation;
  }

  @Nullable
  public List<StampPickerItem> getItems() {
    // A layout that returns null items falls back to the stored list.
    if (stampPickerLayout != null && stampPickerLayout.getItems() != null) {
      return stampPickerLayout.getItems();
    }

    return stampPickerItems;
  }

  public int getPageIndex() {
    return pageIndex;
  }

  public StampPickerLayout getStampPickerLayout() {
    return stampPickerLayout;
  }

  @Nullable
  public PointF getTouchPoint() {
    return touchPoint;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // Restore the saved values if the dialog is being recreated.
    if (savedInstanceState != null) {
      // The restore has to run before super.onCreateDialog, because setupDialog, which reads these
      // fields to build the layout, is called after it.
      onRestoreState(savedInstanceState);
    }
    // The style must be set before super.onCreateDialog builds the dialog to take effect.
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PSPDFKit_Dialog_Light_Panel_Dim);
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCancelable(true);
    return dialog;
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putInt(STATE_PAGE_INDEX, pageIndex);
    if (touchPoint != null) {
      outState.putParcelable(STATE_TOUCH_POINT, touchPoint);
    }
    // While the layout exists it holds the live state, so the switches, creator flag, custom stamp
    // and items are read from it rather than from the fields, which may be stale.
    if (stampPickerLayout != null) {
      // If the layout is present then try to get everything from it, not from the old values.
      outState.putBoolean(STATE_DATE_SWITCH, stampPickerLayout.getDateSwitchState());
      outState.putBoolean(STATE_TIME_SWITCH, stampPickerLayout.getTimeSwitchState());
      outState.putBoolean(STATE_STAMP_CREATOR_OPEN, stampPickerLayout.isCustomStampCreatorOpen());
      outState.putParcelable(STATE_CUSTOM_STAMP, stampPickerLayout.getCustomStampAnnotation());
      // The items are copied into an ArrayList because the Bundle API only accepts that type.
      if (stampPickerLayout.getItems() != null) {
        outState.putParcelableArrayList(STATE_STAMPS_LIST, new ArrayList<>(stampPickerLayout.getItems()));
      }
    } else {
      if (customStampAnnotation != null) {
        outState.putParcelable(STATE_CUSTOM_STAMP, customStampAnnotation);
      } if (stampPickerItems != null) {
        outState.putParcelableArrayList(STATE_STAMPS_LIST, new ArrayList<>(stampPickerItems));
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    final Dialog dialog = getDialog();
    if (dialog == null || dialog.getWindow() == null) {
      return;
    }

    final TypedArray a = StampPickerLayout.getStampPickerStyle(getContext());
    final int maxHeightPixels = a.getDimensionPixelSize(R.styleable.pspdf__StampPicker_pspdf__maxHeight, ViewUtils.dpToPx(getContext(), DEFAULT_MAX_HEIGHT_DP));
    final int maxWidthPixels = a.getDimensionPixelSize(R.styleable.pspdf__StampPicker_pspdf__maxWidth, ViewUtils.dpToPx(getContext(), DEFAULT_MAX_WIDTH_DP));
    a.recycle();

    // A display narrower than the maximum width makes the dialog fill the screen in both
    // directions; a display that is only too short keeps the maximum width but fills the height.
    // For example, with the 480dp default on a 360dp-wide phone, both width and height become
    // MATCH_PARENT.
    final boolean isFullscreen = getResources().getDisplayMetrics().widthPixels < maxWidthPixels;
    final boolean isScreenTooSmall = getResources().getDisplayMetrics().heightPixels < maxHeightPixels;
    final int width = isFullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : maxWidthPixels;
    // Height falls back to MATCH_PARENT whenever the width does, so a fullscreen dialog never has
    // a capped height.
    final int height = isFullscreen || isScreenTooSmall ? ViewGroup.LayoutParams.MATCH_PARENT : maxHeightPixels;

    dialog.getWindow().setLayout(width, height);
    dialog.getWindow().setGravity(Gravity.CENTER);
    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    // The layout is told whether it is fullscreen on each start, because the screen size can
    // change between starts.
    if (stampPickerLayout != null) {
      stampPickerLayout.setFullscreen(isFullscreen);
    }
  }

  /**
   * Updates the custom stamp annotation.
   *
   * @param newCustomStamp       The new custom stamp.
   */
  public void setCustomStamp(@Nullable StampPickerItem newCustomStamp) {
    // The value is stored even when the layout exists, so it survives until the layout is created
    // or the state is saved without one.
    customStampAnnotation = newCustomStamp;
    if (stampPickerLayout != null) {
      stampPickerLayout.setCustomStampAnnotation(newCustomStamp);
    }
  }

  /**
   * Sets the stamp items.
   *
   * @param items list of stamps to set
   */
  public void setItems(final @Nullable List<StampPickerItem> items) {
    // As with the custom stamp, the list is kept in the field for the layout created later in
    // setupDialog.
    stampPickerItems = items;
    if (stampPickerLayout != null) {
      stampPickerLayout.setItems(items);
    }
  }

  public void setPageIndex(final int pageIndex) {
    this.pageIndex = pageIndex;
  }

  public void setTouchPoint(final PointF touchPoint) {
    this.touchPoint = touchPoint;
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    // The layout is created here so the stored values can be applied before it is attached.
    stampPickerLayout = new StampPickerLayout(getContext(), customStampCreatorOpen, new StampPickerLayout.StampPickerLayoutListener() {
      @Override
      public void onBack() {
        // Back closes the custom stamp creator first; only when the picker is showing does it
        // dismiss the dialog.
        if (getLayoutOf(StampPickerDialog.this) != null) {
          if (getLayoutOf(StampPickerDialog.this).isCustomStampCreatorOpen()) {
            getLayoutOf(StampPickerDialog.this).showStampPicker();
          } else {
            StampPickerDialog.this.dismiss();
          }
        }
      }

      @Override
      public void onStampPicked(@NonNull StampPickerItem stampPickerItem, boolean dialogDismissRequested) {
        // The listener is not saved with the instance state, so it can be null after recreation
        // until restore() sets it again.
        if (getListenerOf(StampPickerDialog.this) != null) {
          getListenerOf(StampPickerDialog.this).onStampPicked(stampPickerItem, dialogDismissRequested);
        }
      }
    });

    // The switch states are boxed Booleans so that null can mean "not set", which leaves the
    // layout's own defaults in place.
    if (dateSwitchState != null) {
      stampPickerLayout.setDateSwitchState(dateSwitchState);
    }

    if (timeSwitchState != null) {
      stampPickerLayout.setTimeSwitchState(timeSwitchState);
    }

    if (stampPickerItems != null) {
      stampPickerLayout.setItems(stampPickerItems);
    }

    if (customStampAnnotation != null) {
      stampPickerLayout.setCustomStampAnnotation(customStampAnnotation);
    }

    // Attach the view after everything has been set.
    dialog.setContentView(stampPickerLayout);
  }

  /**
   * Shows the custom stamp creator.
   */
  public void showCustomStampCreator() {
    if (stampPickerLayout != null) {
      stampPickerLayout.showCustomStampCreator();
    }
  }

  public interface StampPickerDialogListener {
    /**
     * Called when a stamp was picked inside the {@link StampPickerLayout} of the dialog.
     *
     * @param stampPickerItem The selected stamp.
     */
    void onStampPicked(@NonNull StampPickerItem stampPickerItem, boolean dialogDismissRequested);
  }
}
