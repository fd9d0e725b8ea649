/*
 * Injection entry point that BaseHiltFragment.inject reaches by casting its generated component to
 * this type.
 */
package app.task.action;

import co.quarira.mobilemanagebac.quickadd.joinEvdeRelAndSubmitCoursework.ui.JoinEvdeRelAndSubmitCourseworkFragment;

/** Hilt injector used by BaseHiltFragment. */
public interface JoinLessonFragmentInjector {
  void inject(JoinEvdeRelAndSubmitCourseworkFragment fragment);
}
