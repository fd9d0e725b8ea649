package search;

import co.quarira.mobilemanagebac.globalSearch.search.ui.SearchFragment;

/**
 * Component entry point for SearchFragment injection.
 */
public interface SearchFragmentInjector {
    /**
     * Implemented by the generated component; injects the search fragment's fields.
     */
    void injectSearchFragment(SearchFragment searchFragment);
}
