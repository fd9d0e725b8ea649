package com.pspdfkit.internal.views.utils.state;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.internal.utilities.FragmentUtils;

/**
 * Retains an object in an invisible {@link Fragment} that is retained (using
 * {@link Fragment#setRetainInstance(boolean)}) when it is attached directly to the activity.
 */
public class RetainedObjectHolder {

  @NonNull private final FragmentManager fragmentManager;
  @NonNull private final String fragmentTag;

  public RetainedObjectHolder(@NonNull FragmentManager fragmentManager, @NonNull String fragmentTag) {
    this.fragmentManager = fragmentManager;
    this.fragmentTag = fragmentTag;
  }

  /**
   * Reuses the fragment under the tag if present, so one tag always maps to at most one holder
   * fragment.
   */
  public RetainedFragment start() {
    // Look for existing fragment.
    RetainedFragment fragment = (RetainedFragment) fragmentManager.findFragmentByTag(fragmentTag);
    if (fragment == null) {
      // Add fragment to manager.
      fragment = new RetainedFragment();
      FragmentUtils.addFragmentAllowingStateLoss(fragmentManager, fragment, fragmentTag, false);
    }
    return fragment;
  }

  public void finish() {
    FragmentUtils.removeFragmentAllowingStateLoss(fragmentManager, fragmentTag, true);
  }

  /**
   * With an existing fragment, null clears the held object; without one, null adds nothing.
   */
  public void retainObject(@Nullable Object retainedObject) {
    RetainedFragment fragment = (RetainedFragment) fragmentManager.findFragmentByTag(fragmentTag);
    if (fragment != null) {
      RetainedFragment.setRetainedObject(fragment, retainedObject);
    } else if (retainedObject != null) {
      // Only add the fragment when there is an object to retain.
      RetainedFragment.setRetainedObject(start(), retainedObject);
    }
  }

  /**
   * One-shot read: the object is cleared and the fragment removed, so a second call returns null
   * until something is retained again.
   */
  public @Nullable Object getRetainedObject() {
    RetainedFragment fragment = (RetainedFragment) fragmentManager.findFragmentByTag(fragmentTag);
    if (fragment != null) {
      Object retainedObject = RetainedFragment.getRetainedObject(fragment);
      RetainedFragment.setRetainedObject(fragment, null);
      finish();
      return retainedObject;
    }
    return null;
  }

  /**
   * Holder fragment with no view; the object lives only as long as this instance, never in a
   * Bundle.
   */
  public static class RetainedFragment extends Fragment {

    @Nullable private Object retainedObject;

    public static @Nullable Object getRetainedObject(RetainedFragment fragment) {
      return fragment.retainedObject;
    }

    public static void setRetainedObject(RetainedFragment fragment, @Nullable Object retainedObject) {
      fragment.retainedObject = retainedObject;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only retain the fragment instance if it is attached directly to the activity.
      if (getParentFragment() == null) {
        // Retaining a nested fragment is not allowed by the framework, so a child fragment is not
        // retained and its object is lost on recreation.
        setRetainInstance(true);
      }
    }

  }
}
