package com.pspdfkit.internal.views.utils.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.internal.utilities.FragmentUtils;

/**
 * Non-retained fragment used by the {@link SavedStateHelper} to restore state on configuration changes.
 */
public class InstanceStateFragment extends Fragment {

  @Nullable private InstanceStateListener listener;

  @Nullable private Bundle savedInstanceState;

  /**
   * Idempotent: returns the fragment already under the tag, so repeated calls never add a second
   * one.
   */
  public static InstanceStateFragment start(FragmentManager fragmentManager, String fragmentTag) {
    // Look for an already attached fragment.
    InstanceStateFragment tag = (InstanceStateFragment) fragmentManager.findFragmentByTag(fragmentTag);
    if (tag == null) {
      // Add fragment to manager.
      tag = new InstanceStateFragment();
      // Added allowing state loss, so this may run after the host has saved its state.
      FragmentUtils.addFragmentAllowingStateLoss(fragmentManager, tag, fragmentTag, false);
    }
    return tag;
  }

  public static void finish(FragmentManager fragmentManager, String fragmentTag) {
    FragmentUtils.removeFragment(fragmentManager, fragmentTag, true);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restore the state when the fragment is recreated.
    if (savedInstanceState != null) {
      onRestoreInstanceState(savedInstanceState);
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // The stored bundle is merged in first so keys nobody restored yet survive; the listener
    // writes after, so its fresh values overwrite old ones with the same key.
    super.onSaveInstanceState(outState);

    // Put previous state into the new one before going any further.
    if (savedInstanceState != null) {
      outState.putAll(savedInstanceState);
    }
    // Let the listener save its current state.
    if (listener != null) {
      listener.onSaveInstanceState(outState);
    }
    // Save new state.
    this.savedInstanceState = outState;
  }

  /**
   * Stored state stays until a listener reports it restored, so a listener set later still gets
   * it, once.
   */
  private void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    // Always store the state, because the listener may not be set.
    this.savedInstanceState = savedInstanceState;
    // Restore the state to the listener; drop the stored copy if the listener reports it as restored.
    if (listener != null && listener.onRestoreInstanceState(savedInstanceState)) {
      this.savedInstanceState = null;
    }
  }

  /**
   * A listener set after recreation receives any pending state at once; passing null just detaches
   * it.
   */
  public void setListener(InstanceStateListener listener) {
    this.listener = listener;
    // Restore state if we just got a new listener.
    if (savedInstanceState != null) {
      onRestoreInstanceState(savedInstanceState);
    }
  }
}
