/*
 * Abstract bottom-sheet base that connects the criteria description dialog to Hilt injection.
 * generatedComponent builds the FragmentComponentManager lazily under double-checked locking.
 * onAttach first wraps the host context through initContextWrapper, then casts the component to
 * CriteriaDescriptionInjector and injects into this instance, once per instance. getContext and
 * onGetLayoutInflater both hand out wrapped contexts, so lookups and inflated views go through the
 * fragment's component. getDefaultViewModelProviderFactory wraps the default factory so Hilt can
 * build view models.
 */
package app.assessment.criteria;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import co.quarira.mobilemanagebac.components.assessment.criteriadescription.AssessmentCriteriaDescriptionBottomSheetDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fragments2.ContextFlags;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class CriteriaDescriptionBottomSheet extends BottomSheetDialogFragment
  implements GeneratedComponentManager {
  /**
   * Built once in initContextWrapper around the host context, and returned by getContext in place
   * of the raw host context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
   * returning the wrapper even after super.getContext() has become null.
   */
  public boolean contextInjected;

  /**
   * Volatile so that the double-checked creation in generatedComponent publishes a fully built
   * manager to other threads; componentLock guards that creation.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Keeps injection to a single run per instance, because AndroidX calls both onAttach overloads
   * during one attach.
   */
  public boolean injected = false;

  public CriteriaDescriptionBottomSheet() {
    super();
  }

  public CriteriaDescriptionBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  /** Lazily creates the component manager and returns its component. */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before the first attach, contextInjected is still false, so this returns null rather than
    // building a wrapper around a null context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Requires the runtime object to be an AssessmentCriteriaDescriptionBottomSheetDialog; any
      // other subclass fails on the cast below with ClassCastException.
      CriteriaDescriptionInjector injector =
        (CriteriaDescriptionInjector) generatedComponent();
      injector.inject((AssessmentCriteriaDescriptionBottomSheetDialog) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with the given message when a retained fragment is attached to a different activity,
    // because the wrapper and the component stay bound to the first activity.
    Preconditions.checkState(
      contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not"
        + " be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      CriteriaDescriptionInjector injector =
        (CriteriaDescriptionInjector) generatedComponent();
      injector.inject((AssessmentCriteriaDescriptionBottomSheetDialog) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapped around the inflater, so they resolve
    // through this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
