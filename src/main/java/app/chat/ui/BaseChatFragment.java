/*
 * Base fragment that wires Hilt injection by hand. When attached, it lazily builds a component
 * context wrapper around its context, then injects itself once through the generated component,
 * cast to ChatFragmentInjector with the fragment cast to ChatFragment. getContext and the layout
 * inflater both use wrapped contexts. The concrete subclass must be a ChatFragment for the
 * injection cast to succeed.
 */
package app.chat.ui;

import android.app.Activity;
import dagger.hilt.internal.Preconditions;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.chat.chat.ui.ChatFragment;

import fragments.BaseViewModelFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/** Base fragment that wraps its context and injects the chat fragment once attached. */
public abstract class BaseChatFragment<VM extends BaseViewModelCompose<State>, State extends UiState>
    extends BaseViewModelFragment<VM, State> {
  public BaseChatFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      // Built only once; later calls keep the first wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // The flag comes from FragmentGetContextFix for the fragment's current context.
      useWrapperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Attaching again to a different activity than the one the existing wrapper holds fails this
    // check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final Context getContext() {
    // Returns null only when the fragment has no context and the wrapper flag is off; otherwise
    // the wrapper is returned.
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
    // The inflater is cloned so views it inflates see a component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public ContextWrapper contextWrapper;

  public boolean useWrapperContext;

  public BaseChatFragment() {
  }

  public boolean injected = false;

  @Override
  public final void inject() {
    // The flag makes injection happen at most once even though both onAttach overloads call
    // inject.
    if (!injected) {
      injected = true;
      ((ChatFragmentInjector) generatedComponent()).inject((ChatFragment) this);
    }
  }
}
