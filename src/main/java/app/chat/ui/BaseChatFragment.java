package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import co.quarira.mobilemanagebac.chat.chat.ui.ChatFragment;

import app.base.BaseComposeFragment;
import app.base.BaseViewModelCompose;
import app.base.UiState;

import fragments2.ContextFlags;

import injection.ActivityComponentManager;
import injection.ContextWrappers.ContextWrapper2;

/** Base fragment that wraps its context and injects the chat fragment once attached. */
public abstract class BaseChatFragment<VM extends BaseViewModelCompose<State>, State extends UiState>
    extends BaseComposeFragment<VM, State> {
  public BaseChatFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContextWrapper() {
    // The wrapper is created once and reused. useWrapperContext is fixed from the context seen at
    // that moment.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = new ContextWrapper2(context, this);
      useWrapperContext = ContextFlags.isDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper2 wrapper = contextWrapper;
    // Fails if a fragment that already has a wrapper is attached to a different activity. The
    // first attach, or a reattach to the same activity, passes.
    com.google.gson.internal.b_2.u(wrapper == null || ActivityComponentManager.findActivity(wrapper) == activity,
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
    // Returns null only when detached and useWrapperContext is false. Otherwise the wrapper is
    // returned even after detach.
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
    // Views inflated through this inflater see the wrapped context instead of the host's.
    return inflater.cloneInContext(new ContextWrapper2(inflater, this));
  }

  public ContextWrapper2 contextWrapper;

  public boolean useWrapperContext;

  public BaseChatFragment() {
  }

  public boolean injected = false;

  @Override
  public final void inject() {
    if (!injected) {
      // The flag is set before injecting. Both onAttach overloads call inject, and a single attach
      // can reach both, so injection runs once.
      injected = true;
      ((ChatFragmentInjector) generatedComponent()).inject((ChatFragment) this);
    }
  }
}
