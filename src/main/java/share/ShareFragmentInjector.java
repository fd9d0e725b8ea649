/*
 * Injection method the generated component implements for ShareFragment.
 */
package share;

import co.quarira.mobilemanagebac.external.activities.share.ShareFragment;

public interface ShareFragmentInjector {

    void inject(ShareFragment shareFragment);
}
