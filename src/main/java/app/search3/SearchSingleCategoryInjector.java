/*
 * Injection call a generated component implements for SearchSingleCategoryFragment's dependencies.
 */
package app.search3;

import co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.ui.SearchSingleCategoryFragment;

public interface SearchSingleCategoryInjector {
    void inject(SearchSingleCategoryFragment searchSingleCategoryFragment);
}
