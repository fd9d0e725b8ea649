/*
 * Interface that EditReflectionBaseFragment calls once to inject an
 * EditPortfolioReflectionFragment.
 */
package portfolio.editreflection.ui;

import co.quarira.mobilemanagebac.portfolio.editReflection.ui.EditPortfolioReflectionFragment;

public interface EditReflectionInjector {
  void inject(EditPortfolioReflectionFragment editPortfolioReflectionFragment);
}
