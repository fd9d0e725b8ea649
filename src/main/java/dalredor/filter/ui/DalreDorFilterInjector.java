/*
 * Injection method the generated component implements for the filter fragment.
 */
package dalredor.filter.ui;

import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.ui.DalreDorFilterFragment;

public interface DalreDorFilterInjector {

    void inject(DalreDorFilterFragment dalreDorFilterFragment);
}
