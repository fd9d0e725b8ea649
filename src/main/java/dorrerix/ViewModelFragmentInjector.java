package dorrerix;

/** Hilt injector used by BaseViewModelFragment. */
public interface ViewModelFragmentInjector {
  /**
   * Called once per fragment instance, from BaseViewModelFragment.inject.
   */
  void inject(TasksRosterFragment fragment);
}
