/*
 * Lets the component inject an AddResourcesFragment; AddResourcesFragmentBase casts
 * generatedComponent's result to this.
 */
package addresources.ui.compose;

import co.quarira.mobilemanagebac.quickadd.addResources.ui.AddResourcesFragment;

public interface AddResourcesInjector {
    void injectAddResourcesFragment(AddResourcesFragment addResourcesFragment);
}
