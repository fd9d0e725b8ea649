package com.pspdfkit.internal.views.utils.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * Saves the state of a given {@link InstanceStateListener} into an {@link InstanceStateFragment} attached
 * directly to the {@link FragmentManager}, so that the state can be restored onto the listener.
 * <p>
 * Usage:
 * <ol>
 * <li>Invoke {@link #restoreState()} to restore a previously saved state onto the listener</li>
 * <li>Invoke {@link #saveState()} to save the state</li>
 * <li>Invoke {@link #finish()} when done</li>
 * <li>Invoke {@link #start()} to initiate the saved state if {@link #restoreState()} was
 * not invoked.</li>
 * </ol>
 */
public class SavedStateHelper {

  @NonNull private final FragmentManager fragmentManager;
  @NonNull private final String fragmentTag;
  @NonNull private final InstanceStateListener listener;

  public SavedStateHelper(@NonNull FragmentManager fragmentManager,
      @NonNull String fragmentTag,
      @NonNull InstanceStateListener listener) {
    this.fragmentManager = fragmentManager;
    this.fragmentTag = fragmentTag;
    this.listener = listener;
  }

  /**
   * Creates the state fragment if needed and binds the listener, which also delivers any pending
   * restored state.
   */
  public InstanceStateFragment start() {
    InstanceStateFragment stateFragment = InstanceStateFragment.start(fragmentManager, fragmentTag);
    stateFragment.setListener(listener);
    return stateFragment;
  }

  public void finish() {
    InstanceStateFragment.finish(fragmentManager, fragmentTag);
  }

  /** Restores the state onto {@link #listener} if present. */
  public void restoreState() {
    InstanceStateFragment stateFragment = (InstanceStateFragment) fragmentManager.findFragmentByTag(fragmentTag);
    if (stateFragment != null) {
      stateFragment.setListener(listener);
    }
  }

  /** Simulate saving of the state by adding it to the {@link InstanceStateFragment}. */
  public void saveState() {
    // Calls the fragment's save hook by hand with a fresh Bundle, so the merged state is kept in
    // the fragment and never reaches the system.
    InstanceStateFragment instanceStateFragment = start();
    Bundle bundle = new Bundle();
    instanceStateFragment.onSaveInstanceState(bundle);
  }
}
