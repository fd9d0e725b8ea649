package app.renvotec.ui;

import co.quarira.mobilemanagebac.meldeNia.listScreen.ui.MeldeNiaListFragment;

/** Hilt injector used by BaseStreamFragment. */
public interface StreamFragmentInjector {
  /**
   * Called once per fragment instance, from BaseStreamFragment.inject.
   */
  void inject(MeldeNiaListFragment fragment);
}
