/*
 * Base fragment for the notification stream screen that performs Hilt injection itself. On attach
 * it lazily wraps its context with a component context wrapper, then injects itself once via the
 * generated component cast to BaseFragmentInjector. The injection casts this fragment to
 * NotificationStreamFragment, so only that subclass can be injected. getContext and the layout
 * inflater hand out wrapped contexts.
 */
package notification.stream.ui;

import android.app.Activity;
import dagger.hilt.internal.Preconditions;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseViewModelCompose;
import app.base.UiState;

import dagger.hilt.android.flags.FragmentGetContextFix;

import inbox.compose.BaseStateScreen;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/** Base fragment that wraps its context and injects the notification stream fragment once attached. */
public abstract class BaseFragment<VM extends BaseViewModelCompose<State>, State extends UiState>
    extends BaseStateScreen<VM, State> {
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach with an activity other than the one the existing wrapper belongs to fails
    // this check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    // The check runs before the wrapper is created, so it only applies to later attaches.
    initContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      // Created once; afterwards the first wrapper is reused.
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      useWrapperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Gives null only when there is no underlying context and the wrapper flag is off.
    if (super.getContext() == null && !useWrapperContext) {
      return null;
    } else {
      initContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning gives inflated views a component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public ContextWrapper contextWrapper;

  public boolean useWrapperContext;

  public boolean injected = false;

  @Override
  public final void inject() {
    // Guards against a second injection when both onAttach overloads run.
    if (!injected) {
      injected = true;
      ((BaseFragmentInjector) generatedComponent()).inject((NotificationStreamFragment) this);
    }
  }
}
